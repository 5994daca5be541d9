/*
 * Fills a QrReaderActivity's injected fields from five providers. injectMembers first sets three
 * inherited Activity fields (colors, analytics and the view-model factory) through
 * Activity_MembersInjector, then this class's error handler and scanner analytics. Each provider
 * is asked for a value on every injectMembers call, so whether instances are shared depends on how
 * those providers are scoped.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class QrReaderActivity_MembersInjector implements MembersInjector<QrReaderActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<QrScannerAnalytics> qrScannerAnalyticsProvider;

  public QrReaderActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<QrScannerAnalytics> qrScannerAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.qrScannerAnalyticsProvider = qrScannerAnalyticsProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor and only forwards
   * them to it.
   */
  public static MembersInjector<QrReaderActivity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<QrScannerAnalytics> qrScannerAnalyticsProvider) {
    return new QrReaderActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, errorHandlerProvider, qrScannerAnalyticsProvider);
  }

  @Override
  public void injectMembers(QrReaderActivity instance) {
    // The inherited fields are set first, using the base class's own static setters, and only then
    // the two fields declared on QrReaderActivity.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectQrScannerAnalytics(instance, qrScannerAnalyticsProvider.get());
  }

  /**
   * These static setters assign the fields directly, so the target fields must be visible from
   * this package; on QrReaderActivity they are the lateinit properties.
   */
  public static void injectErrorHandler(QrReaderActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectQrScannerAnalytics(QrReaderActivity instance, QrScannerAnalytics qrScannerAnalytics) {
    instance.qrScannerAnalytics = qrScannerAnalytics;
  }
}
