// Stand-in for the outside logger: hands each message on to java.util.logging.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ADFLogger
{
  public static ADFLogger createADFLogger(Class<?> c)
  {
    return new ADFLogger(Logger.getLogger(c.getName()));
  }

  private ADFLogger(Logger logger)
  {
    _logger = logger;
  }

  public void severe(String message)
  {
    _logger.severe(message);
  }

  public void warning(String message, Throwable t)
  {
    _logger.log(Level.WARNING, message, t);
  }

  private final Logger _logger;
}
