/*
 * Runnable posted back onto the loader's handler; when it runs, it asks the loader to start a
 * fresh location request through startLocate.
 */
package app.imageload;

final class GeoCacheRetryTask implements Runnable
{
  final GeoCacheTask owner;

  GeoCacheRetryTask(GeoCacheTask geoCacheTask)
  {
    this.owner = geoCacheTask;
  }

  @Override
  public final void run()
  {
    this.owner.owner.startLocate();
  }
}
