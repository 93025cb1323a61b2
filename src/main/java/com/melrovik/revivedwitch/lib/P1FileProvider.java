/*
 * An empty FileProvider subclass, giving the app its own provider class to register.
 */
package com.melrovik.revivedwitch.lib;

import androidx.core.content.FileProvider;

public class P1FileProvider extends FileProvider {
}
