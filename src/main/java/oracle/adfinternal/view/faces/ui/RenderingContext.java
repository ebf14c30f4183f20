/*
 * Declares a two-level property store, looked up first by namespace and then by key. It also names
 * the keys under which a rendering context publishes the application's resource URI and a folder
 * it may write to.
 */
package oracle.adfinternal.view.faces.ui;

/**
 * The context of one rendering: properties kept per namespace and key.
 */
public interface RenderingContext
{
  /** Key of the URI under which the application's resources are served. */
  public static final String CONTEXT_URI_PROPERTY = "contextURI";

  /** Key of the file system folder the application may write to. */
  public static final String CONTEXT_PATH_PROPERTY = "contextPath";

  public Object getProperty(String namespace, Object key);

  public void setProperty(String namespace, Object key, Object value);
}
