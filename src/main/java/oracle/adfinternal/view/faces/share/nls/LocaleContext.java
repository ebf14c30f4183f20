/*
 * Holds one Locale that is fixed at construction, and returns it unchanged, null included.
 */
package oracle.adfinternal.view.faces.share.nls;

import java.util.Locale;

/**
 * The locale a page is rendered in.
 */
public class LocaleContext
{
  public LocaleContext(Locale locale)
  {
    _locale = locale;
  }

  public Locale getLocale()
  {
    return _locale;
  }

  private final Locale _locale;
}
