package oracle.adfinternal.view.faces.ui;

import java.beans.Beans;
import java.io.File;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.view.faces.share.config.Configuration;
import oracle.adfinternal.view.faces.share.nls.LocaleContext;
import oracle.adfinternal.view.faces.share.url.FacesURLEncoder;

/**
 * Abstract base RenderingContext for servlet-based implementations. This
 * base class exposes the relevant servlet stuff via strongly-typed methods.
 * It also includes some static methods to make it easier to writeDOM-like
 * code to set these objects on arbitrary RenderingContext instances.
 */
public abstract class ServletRenderingContext extends RootRenderingContext
{
  /**
   * Optional property to set the servlet context on the rendering context.
   */
  static public final String SERVLET_CONTEXT_PROPERTY  = "ServletContext";

  /**
   * Optional property to set the servlet request on the rendering context.
   */
  static public final String SERVLET_REQUEST_PROPERTY  = "ServletRequest";

  /**
   * Optional property to set the servlet response instance on the rendering
   * context.
   */
  static public final String SERVLET_RESPONSE_PROPERTY = "ServletResponse";

  /**
   * Constructs a ServletRenderingContext. For use as a base class.
   */
  public ServletRenderingContext()
  {
    // The root context gets no argument here. The faces context and servlet objects arrive later
    // through init.
    super(null);
  }

  /**
   * Gets the locale context associated with the rendering context
   */
  public abstract LocaleContext getLocaleContext();

  @Override
  public void init(FacesContext fContext)
  {
    // The casts assume a servlet environment; any other request, response or context type fails
    // with ClassCastException here.
    init(fContext,
         (ServletRequest) fContext.getExternalContext().getRequest(),
         (ServletResponse) fContext.getExternalContext().getResponse());
    setServletContext((ServletContext) fContext.getExternalContext().getContext());
  }

  /**
   * Initializes the RenderingContext.  This method is for subclass initialization.
   */
  protected void init(FacesContext fContext,
                      ServletRequest request,
                      ServletResponse response)
  {
    // The URI and path defaults in getProperty are computed from this field, so init must run
    // before those properties are first read.
    _facesContext = fContext;
    setServletRequest(request);
    setServletResponse(response);
    setURLEncoder(new FacesURLEncoder(fContext));
  }
  
  public FacesContext getFacesContext()
  {
    return _facesContext;
  }

  /** 
   * Sets the servlet request in the given RenderingContext.
   */
  static public void setServletRequest(
    RenderingContext context, 
    ServletRequest request)
  {
    // The static helpers keep servlet objects as ordinary properties in the UIX namespace, so any
    // RenderingContext can carry them.
    _setContextProperty(context, SERVLET_REQUEST_PROPERTY, request);
  }
  
  /** 
   * Gets the servlet request from the given RenderingContext.
   */
  static public ServletRequest
  getServletRequest(RenderingContext context)
  {
    return (ServletRequest)_getContextProperty(context, SERVLET_REQUEST_PROPERTY);
  }

  /** 
   * Sets the servlet request context in this RenderingContext
   */
  final public void setServletRequest(ServletRequest request)
  {
    setServletRequest(this, request);
  }
  
  /** 
   * Gets the servlet request from this RenderingContext.
   */
  final public ServletRequest getServletRequest()
  {
    return getServletRequest(this);
  }

  /** 
   * Sets the servlet response instance in the given RenderingContext
   */
  static public void setServletResponse(
    RenderingContext context, 
    ServletResponse response)
  {
    _setContextProperty(context, SERVLET_RESPONSE_PROPERTY, response);
  }
  
  /** 
   * Gets the servlet response instance from the given RenderingContext
   */
  static public ServletResponse
  getServletResponse(RenderingContext context)
  {
    return (ServletResponse)_getContextProperty(context, SERVLET_RESPONSE_PROPERTY);
  }

  /** 
   * Sets the servlet response instance in this RenderingContext
   */
  final public void setServletResponse(ServletResponse response)
  {
    setServletResponse(this, response);
  }
  
  /** 
   * Gets the servlet response instance from this RenderingContext.
   */
  final public ServletResponse getServletResponse()
  {
    return getServletResponse(this);
  }


  /** 
   * Sets the ServletContext in the given RenderingContext.
   */
  static public void setServletContext(
    RenderingContext context, 
    ServletContext servletContext)
  {
    _setContextProperty(context, SERVLET_CONTEXT_PROPERTY, servletContext);
  }
  
  /** 
   * Gets the ServletContext from the given RenderingContext.
   */
  static public ServletContext  getServletContext(
    RenderingContext context)
  {
    return (ServletContext)_getContextProperty(context, SERVLET_CONTEXT_PROPERTY);
  }

  /** 
   * Sets the ServletContext in this RenderingContext.
   */
  final public void setServletContext(ServletContext servletContext)
  {
    setServletContext(this, servletContext);
  }
  
  /** 
   * Gets the ServletContext from this RenderingContext.
   */
  final public ServletContext getServletContext()
  {
    return getServletContext(this);
  }

  //
  // Overriding getProperty() gives us the chance to do some lazy evaluation
  // on certain properties.
  //
  @Override
  public Object getProperty(String namespace, Object key)
  {
    // Only the context URI and context path keys in the UIX namespace get a default when nothing
    // is stored. The computed value is stored so later calls skip the work. A null default is
    // stored too, so it is computed again on the next read.
    Object o = super.getProperty(namespace, key);

    if (o == null)
    {
      if ("http://xmlns.oracle.com/uix/ui".equals(namespace))
      {
        // Context URI defaults to $(applicationRootUrl), context path
        // to the servlet context tempdir; both are cached once computed
        if (CONTEXT_URI_PROPERTY.equals(key))
        {
          o = _getDefaultContextURI();
          setProperty("http://xmlns.oracle.com/uix/ui", CONTEXT_URI_PROPERTY, o);
        }
        else if (CONTEXT_PATH_PROPERTY.equals(key))
        {
          o = _getDefaultContextPath();
          setProperty("http://xmlns.oracle.com/uix/ui", CONTEXT_PATH_PROPERTY, o);
        }
      }

    }

    return o;
  }

  // Loads a configuration given the configuration name.
  @Override
  Configuration __getConfiguration(
    String    name)
  {
    // Configurations are resolved against the servlet context, which init(FacesContext) sets after
    // the request and response.
    return Configuration.getConfiguration(getServletContext(), name);
  }

  // Internal method for setting the property
  static private void _setContextProperty(
    RenderingContext context, 
    String property,
    Object servletObject)
  {
    context.setProperty("http://xmlns.oracle.com/uix/ui", property, servletObject);
  }
  
  // Internal method for getting the property
  static private Object _getContextProperty(
    RenderingContext context, 
    Object property)
  {
    return context.getProperty("http://xmlns.oracle.com/uix/ui", property);
  }

  //
  // Returns the default context URI. The default context URI
  // is $(applicationRootUrl)
  //
  private String _getDefaultContextURI()
  {
    // The request context path, for example "/shop" for an application deployed under that path.
    return getFacesContext().getExternalContext().getRequestContextPath();
  }
  
  //
  // Returns the default context path. The default context path
  // is the tempdir servlet context attribute
  //
  private String _getDefaultContextPath()
  {
    String path = null;

    // Get the tempdir attribute from the servlet context
    FacesContext fContext   = getFacesContext();
    // The application map holds the servlet context attributes, so the container's tempdir
    // attribute is read from here.
    Map<String, Object> appmap = fContext.getExternalContext().getApplicationMap();

    if (appmap != null)
    {
      // The cast requires this attribute to hold a java.io.File; any other value throws
      // ClassCastException.
      File         tempdir     = (File)appmap.get("javax.servlet.context.tempdir");

      if(tempdir == null)
      {
        // Only at design time does a missing attribute fall back to the system temp directory. At
        // runtime it is logged as severe and null is returned.
        if(Beans.isDesignTime())
        {
          // At design time fall back to the system temp directory
          tempdir = new File(System.getProperty("java.io.tmpdir"));
          path = tempdir.getAbsolutePath();
        }
        else
        {
          _LOG.severe("The java.io.File handle (\"javax.servlet.context.tempdir\") is not set in the ServletContext");
        }
      }
      else
      {
        path = tempdir.getAbsolutePath();
      }
    }

    // Null when the application map is null or when the tempdir attribute is missing at runtime.
    return path; 
  }

  private FacesContext _facesContext;
  
  private static final ADFLogger _LOG = 
    ADFLogger.createADFLogger(ServletRenderingContext.class);
}
