/*
 * Tests ServletRenderingContext in a mock container. After init, the context must expose the
 * servlet request, response and context, a URL encoder, the context path as the context URI, and
 * the servlet temp dir as the context path property. Without a temp dir, the path must be null at
 * run time and java.io.tmpdir at design time. Configurations must come from the WEB-INF properties
 * files of src/test/webapp. getLocaleContext returns null because no test reads it.
 */
package oracle.adfinternal.view.faces.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.beans.Beans;
import java.io.File;

import oracle.adfinternal.view.faces.share.nls.LocaleContext;

import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.Test;

public class ServletRenderingContextTest
{
  /**
   * The namespace under which init is expected to store both context properties.
   */
  private static final String _NS = "http://xmlns.oracle.com/uix/ui";

  private final MockServletContext _servletContext = new MockServletContext();
  private final MockHttpServletRequest _request = new MockHttpServletRequest();
  private final MockHttpServletResponse _response = new MockHttpServletResponse();
  private final ServletRenderingContext _context = new ServletRenderingContext()
  {
    @Override
    public LocaleContext getLocaleContext()
    {
      return null;
    }
  };

  /**
   * Tests set servlet context attributes before calling this, as the first test does for the temp
   * dir.
   */
  private void _init()
  {
    _servletContext.setDocumentRoot(new File("src/test/webapp"));
    _request.setContextPath("/shop");
    _context.init(new MockFacesContext22(
      new MockExternalContext22(_servletContext, _request, _response)));
  }

  @Test
  public void initCarriesServletObjectsAndDefaults()
  {
    File tempdir = new File("target/tmp");
    _servletContext.setAttribute("javax.servlet.context.tempdir", tempdir);
    _init();
    // These static accessors take the rendering context and must hand back the very mock objects
    // given to init.
    assertSame(_request, ServletRenderingContext.getServletRequest(_context));
    assertSame(_response, ServletRenderingContext.getServletResponse(_context));
    assertSame(_servletContext, ServletRenderingContext.getServletContext(_context));
    // The test expects the mock container to leave resource URLs unchanged.
    assertEquals("/shop/a.png", _context.getURLEncoder().encodeURL("/shop/a.png"));
    assertEquals("/shop", _context.getProperty(_NS, RenderingContext.CONTEXT_URI_PROPERTY));
    // Expects the absolute form of the File attribute, so "target/tmp" resolves against the
    // working directory.
    assertEquals(tempdir.getAbsolutePath(),
                 _context.getProperty(_NS, RenderingContext.CONTEXT_PATH_PROPERTY));
  }

  @Test
  public void missingTempdirIsNullAtRunTimeAndTmpdirAtDesignTime()
  {
    _init();
    // Design time is switched on only after init, so the next assertion expects the path to be
    // worked out when it is read, not stored by init.
    assertNull(_context.getProperty(_NS, RenderingContext.CONTEXT_PATH_PROPERTY));
    Beans.setDesignTime(true);
    try
    {
      assertEquals(new File(System.getProperty("java.io.tmpdir")).getAbsolutePath(),
                   _context.getProperty(_NS, RenderingContext.CONTEXT_PATH_PROPERTY));
    }
    finally
    {
      // Beans.setDesignTime is global state, so it is reset in finally to keep later tests at run
      // time.
      Beans.setDesignTime(false);
    }
  }

  @Test
  public void configurationIsReadFromWebInf()
  {
    _init();
    // src/test/webapp/WEB-INF/example.properties must set title to Home. A name with no file gives
    // null.
    assertEquals("Home", _context.getConfiguration("example").getProperty("title"));
    assertNull(_context.getConfiguration("unknown"));
  }
}
