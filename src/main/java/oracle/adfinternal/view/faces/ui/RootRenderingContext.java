/*
 * Abstract base for rendering contexts. It stores properties in a map of maps keyed by namespace,
 * holds a URL encoder set from outside, and routes getConfiguration to the __getConfiguration
 * hook. Built with a non-null faces context, it runs init at once. Built with null, the caller
 * must call init later, before reading anything init sets up.
 */
package oracle.adfinternal.view.faces.ui;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adfinternal.view.faces.share.config.Configuration;
import oracle.adfinternal.view.faces.share.url.FacesURLEncoder;

/**
 * Base RenderingContext: keeps the properties, the URL encoder and loads
 * configurations through a subclass hook.
 */
public abstract class RootRenderingContext implements RenderingContext
{
  /** Initializes the context at once when a faces context is given. */
  public RootRenderingContext(FacesContext fContext)
  {
    // init runs here, before the field initializers of any subclass, so an override cannot rely on
    // its own fields yet. This class's _properties map already exists at this point.
    if (fContext != null)
      init(fContext);
  }

  public abstract void init(FacesContext fContext);

  public Object getProperty(String namespace, Object key)
  {
    Map<Object, Object> properties = _properties.get(namespace);
    // An unknown namespace, an unknown key and a stored null all give null, so they cannot be told
    // apart.
    return (properties == null) ? null : properties.get(key);
  }

  public void setProperty(String namespace, Object key, Object value)
  {
    // The namespace's map is created on the first set. Setting a key again replaces its value.
    _properties.computeIfAbsent(namespace, n -> new HashMap<Object, Object>())
               .put(key, value);
  }

  public void setURLEncoder(FacesURLEncoder encoder)
  {
    _urlEncoder = encoder;
  }

  public FacesURLEncoder getURLEncoder()
  {
    return _urlEncoder;
  }

  /** Returns the named configuration, or null when there is none. */
  public Configuration getConfiguration(String name)
  {
    // __getConfiguration is abstract and package-private, so only a subclass declared in this
    // package can implement it and be concrete.
    return __getConfiguration(name);
  }

  // Loads a configuration given the configuration name.
  abstract Configuration __getConfiguration(String name);

  private final Map<String, Map<Object, Object>> _properties =
    new HashMap<String, Map<Object, Object>>();

  /**
   * Stays null until setURLEncoder is called.
   */
  private FacesURLEncoder _urlEncoder;
}
