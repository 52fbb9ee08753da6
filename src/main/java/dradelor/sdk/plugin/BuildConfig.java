package dradelor.sdk.plugin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "ixvatra.plugin.entry";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "plugin_xy_entry";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";


  /** 插件打包标记 */
  public static final String PLUGIN_CFG_PACKAGE = "ixvatra.plugin.entry";

  /** 插件打包标记 */
  public static final String PLUGIN_CFG_VERSION = "1";

  /** 插件打包标记 */
  public static final String PLUGIN_CFG_PKG_ID = "0x40";

  /** 插件打包标记 */
  public static final String PLUGIN_CFG_NAME = "小柚入口加载类";

  /** 插件打包标记 */
  public static final String PLUGIN_BUILD_GIT = "64325b320ffc3ff3b9cf6e1daaeab3df425d8249";

  /** 插件打包标记 */
  public static final String PLUGIN_BUILD_TIMESTAMP = "20261109153519";

  /** 插件打包标记 */
  public static final String PLUGIN_CFG_FLAVOR = "plugin_xy_entry";
}
