/*
 * Loads a web application's settings from the properties file /WEB-INF/<name>.properties through
 * the servlet context. For example, the name "example" reads "/WEB-INF/example.properties". A
 * missing resource gives null, a read failure becomes an UncheckedIOException, and
 * try-with-resources closes the stream in every case.
 */
package oracle.adfinternal.view.faces.share.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * Settings of a web application, read from /WEB-INF/&lt;name&gt;.properties.
 */
public class Configuration extends Properties
{
  /**
   * Loads the named configuration of the web application, or null when there is none.
   */
  static public Configuration getConfiguration(
    ServletContext context,
    String         name)
  {
    try (InputStream in = context.getResourceAsStream("/WEB-INF/" + name + ".properties"))
    {
      if (in == null)
        return null;

      Configuration configuration = new Configuration();
      configuration.load(in);
      return configuration;
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
}
