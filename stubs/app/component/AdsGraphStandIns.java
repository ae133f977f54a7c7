// Stand-ins for the ads SDK's internal object graph that AppComponent wires. Nothing in the app
// builds AppComponent, so these only carry the names and members it uses; no ad ever loads.
package app.component;

abstract class RootComponent {
    public abstract Registry prepareRegistry();
    public abstract SessionComponent createSession(AdRequest ad, PreparedCallback onPrepared, SessionParams params);
    public abstract FeedRenderer getFeedRenderer();
    public abstract AdsPipeline getAdsPipeline();
    public abstract Tracker getTracker();
    public abstract Advertiser getAdvertiser();
}

final class ApplicationComponent {
    Object advertiserSource, appInfoFactory, auctionClockSource, auctionConfigSource, auctionListenerSource, auctionParamsSource, auctionStateSource, browserSource, consentSource, contextFactory, deviceFactory, hostInstance, inspectorSource, loaderSource, measurementFactory, mediaSource, requestSource, serviceFactory, storageSource;

    /**
     * Every accessor here returns null instead of a provider taken from the parent component.
     */
    static Object appFactoryOf(ApplicationComponent parent) { return null; }
    static Object appInfoFactoryOf(ApplicationComponent parent) { return null; }
    static Object appOpenSourceOf(ApplicationComponent parent) { return null; }
    static Object cacheSourceOf(ApplicationComponent parent) { return null; }
    static Object cacheStateSourceOf(ApplicationComponent parent) { return null; }
    static Object clientInfoSourceOf(ApplicationComponent parent) { return null; }
    static Object clientSignalSourceOf(ApplicationComponent parent) { return null; }
    static Object clientSourceOf(ApplicationComponent parent) { return null; }
    static Object clockSourceFactoryOf(ApplicationComponent parent) { return null; }
    static Object clockSourceOf(ApplicationComponent parent) { return null; }
    static Object collectorSourceOf(ApplicationComponent parent) { return null; }
    static Object configListenerFactoryOf(ApplicationComponent parent) { return null; }
    static Object contextFactoryOf(ApplicationComponent parent) { return null; }
    static Object deviceFactoryOf(ApplicationComponent parent) { return null; }
    static Object deviceSourceOf(ApplicationComponent parent) { return null; }
    static Object dispatchSignalSourceOf(ApplicationComponent parent) { return null; }
    static Object dispatchSourceOf(ApplicationComponent parent) { return null; }
    static Object displayFactoryOf(ApplicationComponent parent) { return null; }
    static Object environmentSourceOf(ApplicationComponent parent) { return null; }
    static Object experimentFactoryOf(ApplicationComponent parent) { return null; }
    static Object extraSignalSourceOf(ApplicationComponent parent) { return null; }
    static Object fontSettingsOf(ApplicationComponent parent) { return null; }
    static Object hostInstanceOf(ApplicationComponent parent) { return null; }
    static Object packageFactoryOf(ApplicationComponent parent) { return null; }
    static Object preferenceKeySourceOf(ApplicationComponent parent) { return null; }
    static Object preferenceListSourceOf(ApplicationComponent parent) { return null; }
    static Object preferenceSourceOf(ApplicationComponent parent) { return null; }
    static Object preferenceStateSourceOf(ApplicationComponent parent) { return null; }
    static Object preferenceSyncSourceOf(ApplicationComponent parent) { return null; }
    static Object renderContextSourceOf(ApplicationComponent parent) { return null; }
    static Object renderStateSourceOf(ApplicationComponent parent) { return null; }
    static Object rendererSourceOf(ApplicationComponent parent) { return null; }
    static Object serviceFactoryOf(ApplicationComponent parent) { return null; }
    static Object sessionSourceOf(ApplicationComponent parent) { return null; }
    static Object settingsSourceOf(ApplicationComponent parent) { return null; }
    static Object signalSourceOf(ApplicationComponent parent) { return null; }
    static Object stateSourceOf(ApplicationComponent parent) { return null; }
    static Object systemSourceOf(ApplicationComponent parent) { return null; }
    static Object thirdPartySourceOf(ApplicationComponent parent) { return null; }
    static Object windowFactoryOf(ApplicationComponent parent) { return null; }
    static Object workSourceOf(ApplicationComponent parent) { return null; }
}

interface ValueProvider {
    Object get();
}

final class DoubleChecked {
    /**
     * get hands back the factory argument itself, while a double-checked provider calls its
     * factory once and caches what it built.
     */
    static ValueProvider wrap(Object factory) { return () -> factory; }
}

final class SingleChecked {
    /**
     * The same holds here, while a single-checked provider also caches its factory's result, only
     * without locking.
     */
    static ValueProvider wrap(Object factory) { return () -> factory; }
}

final class InstanceProvider {
    /**
     * Both methods ignore the instance, and the result has no get, while an instance provider
     * hands the given instance back.
     */
    static InstanceProvider of(Object instance) { return new InstanceProvider(); }
    static InstanceProvider ofNullable(Object instance) { return new InstanceProvider(); }
}

final class NullChecks {
    static void check(Object value) { if (value == null) throw new NullPointerException(); }
}

final class ProviderMap {
    static ProviderMapBuilder builder(int size) { return new ProviderMapBuilder(size); }
}

final class ProviderMapBuilder {
    ProviderMapBuilder(int size) { }
    /**
     * Both put methods drop their arguments, so build gives a map with no entries, while a
     * provider-map builder keeps each key with its provider.
     */
    void put(Object key, Object provider) { }
    void putEntry(String key, Object provider) { }
    ProviderMap build() { return new ProviderMap(); }
}

final class NamedProviderMap {
    static NamedProviderMapBuilder builder() { return new NamedProviderMapBuilder(); }
}

final class NamedProviderMapBuilder {
    /**
     * put is ignored here as well, so the built map stays empty.
     */
    void put(String key, Object provider) { }
    NamedProviderMap build() { return new NamedProviderMap(); }
}

final class ComponentContext { Registry registry; }
final class ComponentConfig { Tracker tracker; }
final class ModuleSource { static SignalSource SIGNAL_SOURCE; static Object LOADER_MODULE; }
final class SignalType { static Object SIGNALS, RENDERER; }
final class Dispatchers { static DispatcherFactory DEFAULT; }
final class ExecutorFactories { static Object EXECUTOR, RENDERER; }
final class SignalFactories { static Object SIGNALS; }
final class Timers { static Object TIMER, TIME_SOURCE; }
final class LoaderModules { static Object DEFAULT; }
final class WorkerModules { static Object DEFAULT; }

final class AdRequest { }
final class AdsPipeline { }
final class Advertiser { }
final class DispatcherFactory { }
final class FeedRenderer { }
final class HostContext { }
final class Loader { }
final class NetworkConfig { }
final class PreparedCallback { }
final class Registry { }
final class Scheduler { }
final class SessionParams { }
final class SignalSource { }
final class Tracker { }

// The factories and models: each only takes its dependencies.
final class AdConfigurationFactory { AdConfigurationFactory(Object... dependencies) { } }
final class AdLoaderFactory { AdLoaderFactory(Object... dependencies) { } }
final class AdLoaderQueueFactory { AdLoaderQueueFactory(Object... dependencies) { } }
final class AdRequestFactory { AdRequestFactory(Object... dependencies) { } }
final class AdapterContextFactory { AdapterContextFactory(Object... dependencies) { } }
final class AdapterRegistryFactory { AdapterRegistryFactory(Object... dependencies) { } }
final class AdapterSetFactory { AdapterSetFactory(Object... dependencies) { } }
final class AppContextFactory { AppContextFactory(Object... dependencies) { } }
final class AppOpenAdFactory { AppOpenAdFactory(Object... dependencies) { } }
final class AppOpenLoaderFactory { AppOpenLoaderFactory(Object... dependencies) { } }
final class AppSignalFactory { AppSignalFactory(Object... dependencies) { } }
final class AuctionFactory { AuctionFactory(Object... dependencies) { } }
final class AuctionInputFactory { AuctionInputFactory(Object... dependencies) { } }
final class AuctionSettings { AuctionSettings(Object... dependencies) { } }
final class BanSettings { BanSettings(Object... dependencies) { } }
final class BidSettings { BidSettings(Object... dependencies) { } }
final class BridgeAdapterFactory { BridgeAdapterFactory(Object... dependencies) { } }
final class BridgeListenerFactory { BridgeListenerFactory(Object... dependencies) { } }
final class BridgeReportFactory { BridgeReportFactory(Object... dependencies) { } }
final class BridgeStorageFactory { BridgeStorageFactory(Object... dependencies) { } }
final class CacheEntryFactory { CacheEntryFactory(Object... dependencies) { } }
final class CacheFactory { CacheFactory(Object... dependencies) { } }
final class CacheLoaderFactory { CacheLoaderFactory(Object... dependencies) { } }
final class CacheSettings { CacheSettings(Object... dependencies) { } }
final class CacheStore { CacheStore(Object... dependencies) { } }
final class ClientInfoFactory { ClientInfoFactory(Object... dependencies) { } }
final class ClientSignalFactory { ClientSignalFactory(Object... dependencies) { } }
final class ClockAdapterFactory { ClockAdapterFactory(Object... dependencies) { } }
final class ClockFactory { ClockFactory(Object... dependencies) { } }
final class ClockListenerFactory { ClockListenerFactory(Object... dependencies) { } }
final class ClockSignalFactory { ClockSignalFactory(Object... dependencies) { } }
final class ConfigFilterFactory { ConfigFilterFactory(Object... dependencies) { } }
final class ConfigListenerFactory { ConfigListenerFactory(Object... dependencies) { } }
final class ConfigRendererFactory { ConfigRendererFactory(Object... dependencies) { } }
final class ConfigReportFactory { ConfigReportFactory(Object... dependencies) { } }
final class ConsentFactory { ConsentFactory(Object... dependencies) { } }
final class ConsentSetFactory { ConsentSetFactory(Object... dependencies) { } }
final class ContentSettings { ContentSettings(Object... dependencies) { } }
final class ContentUrlOptOutFactory { ContentUrlOptOutFactory(Object... dependencies) { } }
final class ContentVerticalOptOutFactory { ContentVerticalOptOutFactory(Object... dependencies) { } }
final class ContextCacheFactory { ContextCacheFactory(Object... dependencies) { } }
final class ContextConfigFactory { ContextConfigFactory(Object... dependencies) { } }
final class ContextRendererFactory { ContextRendererFactory(Object... dependencies) { } }
final class ContextSignalFactory { ContextSignalFactory(Object... dependencies) { } }
final class CookieCacheFactory { CookieCacheFactory(Object... dependencies) { } }
final class CookieCacheLoaderFactory { CookieCacheLoaderFactory(Object... dependencies) { } }
final class CookieFactory { CookieFactory(Object... dependencies) { } }
final class CookieListenerFactory { CookieListenerFactory(Object... dependencies) { } }
final class CookieReaderFactory { CookieReaderFactory(Object... dependencies) { } }
final class CookieRendererFactory { CookieRendererFactory(Object... dependencies) { } }
final class CookieSettings { CookieSettings(Object... dependencies) { } }
final class DeviceInfoFactory { DeviceInfoFactory(Object... dependencies) { } }
final class DeviceSignalFactory { DeviceSignalFactory(Object... dependencies) { } }
final class DispatchFactory { DispatchFactory(Object... dependencies) { } }
final class DispatchListenerFactory { DispatchListenerFactory(Object... dependencies) { } }
final class DispatchQueueFactory { DispatchQueueFactory(Object... dependencies) { } }
final class DispatchSignalFactory { DispatchSignalFactory(Object... dependencies) { } }
final class DisplaySignalFactory { DisplaySignalFactory(Object... dependencies) { } }
final class EnvironmentListenerFactory { EnvironmentListenerFactory(Object... dependencies) { } }
final class EventBus { EventBus(Object... dependencies) { } }
final class EventTracker { EventTracker(Object... dependencies) { } }
final class FilterSettings { FilterSettings(Object... dependencies) { } }
final class FilterState { FilterState(Object... dependencies) { } }
final class FirstPartyRenderFactory { FirstPartyRenderFactory(Object... dependencies) { } }
final class FirstPartyRendererFactory { FirstPartyRendererFactory(Object... dependencies) { } }
final class FontSettings { FontSettings(Object... dependencies) { } }
final class InspectorGestureFactory { InspectorGestureFactory(Object... dependencies) { } }
final class LayoutSignalFactory { LayoutSignalFactory(Object... dependencies) { } }
final class LoaderFactory { LoaderFactory(Object... dependencies) { } }
final class MeasurementNpaFactory { MeasurementNpaFactory(Object... dependencies) { } }
final class MediaDeviceFactory { MediaDeviceFactory(Object... dependencies) { } }
final class MediaFactory { MediaFactory(Object... dependencies) { } }
final class MediaSourceFactory { MediaSourceFactory(Object... dependencies) { } }
final class MediaTimerFactory { MediaTimerFactory(Object... dependencies) { } }
final class MediationFactory { MediationFactory(Object... dependencies) { } }
final class MessageHandlerRegistry { MessageHandlerRegistry(Object... dependencies) { } }
final class ModuleListenerFactory { ModuleListenerFactory(Object... dependencies) { } }
final class NetworkAdapterFactory { NetworkAdapterFactory(Object... dependencies) { } }
final class NetworkFactory { NetworkFactory(Object... dependencies) { } }
final class NetworkInfoFactory { NetworkInfoFactory(Object... dependencies) { } }
final class NetworkStateFactory { NetworkStateFactory(Object... dependencies) { } }
final class PackageCacheFactory { PackageCacheFactory(Object... dependencies) { } }
final class PageLoader { PageLoader(Object... dependencies) { } }
final class PingSettings { PingSettings(Object... dependencies) { } }
final class PipelineFactory { PipelineFactory(Object... dependencies) { } }
final class PreferenceCollectorFactory { PreferenceCollectorFactory(Object... dependencies) { } }
final class PreferenceFactory { PreferenceFactory(Object... dependencies) { } }
final class PreferenceRendererFactory { PreferenceRendererFactory(Object... dependencies) { } }
final class PreferenceSignalFactory { PreferenceSignalFactory(Object... dependencies) { } }
final class RecursiveRendererFactory { RecursiveRendererFactory(Object... dependencies) { } }
final class RenderInBrowserFactory { RenderInBrowserFactory(Object... dependencies) { } }
final class RendererConsentFactory { RendererConsentFactory(Object... dependencies) { } }
final class RendererContextFactory { RendererContextFactory(Object... dependencies) { } }
final class RendererInfoFactory { RendererInfoFactory(Object... dependencies) { } }
final class ReportSetFactory { ReportSetFactory(Object... dependencies) { } }
final class ReportSettings { ReportSettings(Object... dependencies) { } }
final class RequestDispatchFactory { RequestDispatchFactory(Object... dependencies) { } }
final class RequestFactory { RequestFactory(Object... dependencies) { } }
final class RequestHandler { RequestHandler(Object... dependencies) { } }
final class RequestInspector { RequestInspector(Object... dependencies) { } }
final class RootFactory { RootFactory(Object... dependencies) { } }
final class ScheduledDispatchFactory { ScheduledDispatchFactory(Object... dependencies) { } }
final class ScheduledWorkFactory { ScheduledWorkFactory(Object... dependencies) { } }
final class SchedulerFactory { SchedulerFactory(Object... dependencies) { } }
final class ServiceSignalFactory { ServiceSignalFactory(Object... dependencies) { } }
final class SessionComponent { SessionComponent(Object... dependencies) { } }
final class SessionInfoFactory { SessionInfoFactory(Object... dependencies) { } }
final class SessionSignalFactory { SessionSignalFactory(Object... dependencies) { } }
final class SessionStateFactory { SessionStateFactory(Object... dependencies) { } }
final class SessionStateListenerFactory { SessionStateListenerFactory(Object... dependencies) { } }
final class SessionStore { SessionStore(Object... dependencies) { } }
final class ShortLinkStore { ShortLinkStore(Object... dependencies) { } }
final class SignalCollector { SignalCollector(Object... dependencies) { } }
final class SignalCollectorFactory { SignalCollectorFactory(Object... dependencies) { } }
final class SignalListenerSetFactory { SignalListenerSetFactory(Object... dependencies) { } }
final class SignalSetFactory { SignalSetFactory(Object... dependencies) { } }
final class SignalStoreFactory { SignalStoreFactory(Object... dependencies) { } }
final class SignalStoreHolderFactory { SignalStoreHolderFactory(Object... dependencies) { } }
final class SignalStoreListenerFactory { SignalStoreListenerFactory(Object... dependencies) { } }
final class StorageFactory { StorageFactory(Object... dependencies) { } }
final class ThirdPartyRendererFactory { ThirdPartyRendererFactory(Object... dependencies) { } }
final class ThemeSettings { ThemeSettings(Object... dependencies) { } }
final class TimerService { TimerService(Object... dependencies) { } }
final class TopicsClientFactory { TopicsClientFactory(Object... dependencies) { } }
final class TopicsSignalFactory { TopicsSignalFactory(Object... dependencies) { } }
final class UserSettings { UserSettings(Object... dependencies) { } }
final class ViewContextFactory { ViewContextFactory(Object... dependencies) { } }
final class ViewFactory { ViewFactory(Object... dependencies) { } }
final class ViewInfoFactory { ViewInfoFactory(Object... dependencies) { } }
final class WorkerFactory { WorkerFactory(Object... dependencies) { } }
