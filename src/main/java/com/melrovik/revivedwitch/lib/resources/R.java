package com.melrovik.revivedwitch.lib.resources;

public final class R {
  private R() {}

  public static final class string {
    public static final int game_view_content_description = 0x7f0c0021;
    
    private string() {}
  }
  
  public static final class xml {
    public static final int network_security_config = 0x7f0f0001;
    public static final int p1_file_paths = 0x7f0f0002;
    
    private xml() {}
  }
}
