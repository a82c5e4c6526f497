/*
 * Base Resources subclass constructed with a null argument, with DEFAULT_VALUE fixed at 0.
 */
package app.util;

import android.content.res.Resources;

public abstract class AbstractResources extends Resources
{
  public static final int DEFAULT_VALUE;

  static
  {
    DEFAULT_VALUE = 0;
  }

  protected AbstractResources()
  {
    super(null);
  }
}
