/*
 * Builds, in one constructor, the whole object graph for one app-level component, from the parent
 * ApplicationComponent's sources plus the host context, bridge, config and an optional scheduler
 * and loader. Factories are chained into providers, ordered provider sets and string- or
 * type-keyed provider maps. Most results are wrapped with DoubleChecked.wrap and kept in final
 * fields, so each later factory and each SessionComponent receives the same wrapper. The graph
 * converges on three roots, rootProvider, pipelineRunner and bootstrapProvider, whose values the
 * accessor methods cast and return. Each field is assigned before any factory that reads it, and
 * that order fixes the layout of the constructor.
 */
package app.component;

import bridge.Bridge;
import collect.PresizedLists;
import host.HostFactory;
import inject.ProviderSetBuilder;
import java.util.List;
import privacy.PrivacyDefaults;
import settings.LanguageStore;
import settings.SettingsStore;
import settings.TopicsFactory;

/**
 * Overrides RootComponent's registry, session and accessor methods. Every public field is final
 * and set exactly once in the constructor, so the graph cannot be rewired after construction.
 */
public final class AppComponent extends RootComponent {

    // handed to the session components and renderers built from this component
    public final AppComponent self = this;

    // backing fields
    public final ApplicationComponent parent;
    /**
     * Supplies the registry that prepareRegistry returns. It is also passed directly to
     * SessionStore, the CacheStore behind requestInfoProvider, the EventTracker behind
     * cookieProvider, ContextSignalFactory, ContextConfigFactory, ContextRendererFactory and
     * ShortLinkStore.
     */
    public final ComponentContext context;
    /**
     * Passed unwrapped to the pipeline factory and to many settings, listener and report objects;
     * getTracker returns its tracker field.
     */
    public final ComponentConfig config;
    /**
     * One SessionStore per component, created first because the clock, request factory, event bus,
     * signal factories, adapters and root factory all take it.
     */
    public final SessionStore sessionStore;

    // providers / services
    public final ValueProvider bootstrapProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider requestProvider;
    public final EventBus eventBus;
    public final ValueProvider executorProvider;
    public final ValueProvider dispatcherProvider;
    public final ValueProvider signalsProvider;
    public final ValueProvider rendererProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider schedulerProvider;
    public final ValueProvider workerProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider storageProvider;
    public final ValueProvider timerProvider;
    public final ValueProvider mediaProvider;
    public final ValueProvider consentProvider;
    public final ValueProvider cookieProvider;
    /**
     * The same wrapper is also registered as the contentUrlOptedOutSetting handler, so the field
     * and the message handler share one provider.
     */
    public final ValueProvider optOutProvider;
    /**
     * The only provider wrapped with SingleChecked instead of DoubleChecked; this wrapper is also
     * the setPrivacyPreservingApiConsent handler.
     */
    public final ValueProvider privacyProvider;
    /**
     * Not a wrapped provider but a MessageHandlerRegistry built from two command-name maps: a
     * two-entry map and a nine-entry map.
     */
    public final MessageHandlerRegistry mraidProvider;
    public final ValueProvider requestInfoProvider;
    public final ValueProvider auctionProvider;
    public final ValueProvider deviceInfoProvider;
    public final ValueProvider scheduledDispatchProvider;
    public final ValueProvider dispatchListenerProvider;
    public final ValueProvider requestDispatchProvider;
    public final ValueProvider scheduledWorkProvider;
    public final ValueProvider requestWorkProvider;
    public final ValueProvider sessionClockProvider;
    public final ValueProvider cookieStoreProvider;
    public final ValueProvider consentCookieProvider;
    public final ValueProvider sessionInfoProvider;
    public final ValueProvider sessionStateProvider;
    public final ValueProvider environmentProvider;
    public final ValueProvider preferenceProvider;
    public final ValueProvider signalStoreProvider;
    public final ValueProvider signalListenerProvider;
    public final ValueProvider signalListenerSetProvider;
    public final ValueProvider adLoaderProvider;
    public final ValueProvider adLoaderListenerProvider;
    /**
     * Source of getAdsPipeline, which casts whatever its get returns to AdsPipeline.
     */
    public final ValueProvider pipelineRunner;
    public final ValueProvider defaultOptionsProvider;
    public final ValueProvider adConfigurationProvider;
    public final ValueProvider appOpenInfoProvider;
    public final ValueProvider firstPartyRenderProvider;
    public final ValueProvider appOpenRendererProvider;
    public final ValueProvider dispatchCompletionProvider;
    public final ValueProvider appOpenListenerProvider;
    public final ValueProvider dispatchFailureProvider;
    public final ValueProvider networkStateProvider;
    public final ValueProvider networkConfigProvider;
    public final ValueProvider requestScheduleProvider;
    public final ValueProvider adapterListenerProvider;
    /**
     * Source of getFeedRenderer; it wraps the RootFactory that gathers the event bus, consent,
     * message handlers, app open, cache, ad request, adapter and mediation factories.
     */
    public final ValueProvider rootProvider;

    // models / media
    public final RequestHandler requestHandler;
    public final PageLoader pageLoader;
    public final CacheStore cacheStore;
    public final SettingsStore settingsStore;
    public final TimerService timerService;
    public final ShortLinkStore shortLinkStore;
    /**
     * Built from hostContext and sessionStateProvider, unlike cookieProvider, which wraps a
     * separate EventTracker built from context.
     */
    public final EventTracker eventTrackerStore;
    public final ValueProvider mediaQueueProvider;
    public final PingSettings pingSettings;
    public final AuctionSettings auctionSettings;
    public final UserSettings userSettings;
    public final CacheSettings cacheSettings;
    public final ValueProvider bidProvider;
    public final ContentSettings contentSettings;
    public final FontSettings fontSettings;
    public final BanSettings banSettings;
    public final ThemeSettings themeSettings;
    public final BidSettings bidSettings;
    public final ValueProvider signalStore;
    public final ValueProvider bannerAdStore;
    public final ValueProvider pageActionStore;
    public final ValueProvider reportStore;
    public final ReportSettings reportSettings;
    public final CookieSettings cookieSettings;
    /**
     * Holds a ThemeSettings, not a PingSettings; it differs from themeSettings only in the integer
     * argument, 0 here versus 1.
     */
    public final ThemeSettings pingSettings2;
    public final ValueProvider bannerProvider;
    public final ValueProvider reportSetProvider;
    public final FilterSettings filterSettings;
    public final FilterState filterState;
    public final LanguageStore languageStore;
    public final ValueProvider filterSetProvider;
    /**
     * A second PageLoader; it differs from pageLoader only in its integer argument, 1 versus 0.
     */
    public final PageLoader localeSettings;
    public final RequestInspector requestInspector;

    /**
     * scheduler and loader may be null, since each is wrapped with InstanceProvider.ofNullable.
     * hostContext, moduleSource, networkConfig, bridge and hostFactory are read during
     * construction but not kept in fields.
     */
    public AppComponent(ApplicationComponent parent, HostContext hostContext, ModuleSource moduleSource,
                  NetworkConfig networkConfig,
                  Bridge bridge,
                  ComponentConfig config, ComponentContext context,
                  HostFactory hostFactory,
                  Scheduler scheduler,
                  Loader loader) {
        // parent, context and config are stored first; createSession, prepareRegistry and
        // getTracker read them after construction.
        this.parent = parent;
        this.context = context;
        this.config = config;

        // initialize store
        this.sessionStore = new SessionStore(context);
        // Wraps a CookieSettings over the parent's advertiserSource. getAdvertiser casts its value
        // to Advertiser. The same wrapper is passed to the event bus, signal collector, app open
        // info, app open ad, network adapter and mediation factories.
        this.bootstrapProvider = DoubleChecked.wrap(new CookieSettings(1, parent.advertiserSource));
        // Must be assigned before requestProvider. Java rejects reading a blank final such as
        // this.clockProvider before it is definitely assigned, so each this.field passed to a
        // factory below must already have been set higher up.
        this.clockProvider = DoubleChecked.wrap(new ClockFactory(this.sessionStore, 4));
        // A static constant on ModuleSource, not taken from the moduleSource parameter. It reaches
        // the request factory, the event bus, the one-element signal source set and several signal
        // factories.
        SignalSource signalSource = ModuleSource.SIGNAL_SOURCE;
        this.requestProvider =
            DoubleChecked.wrap(new RequestFactory(parent.requestSource,
                    parent.appInfoFactory, this.sessionStore, this.clockProvider, signalSource));
        // One shared dispatcher constant, passed unwrapped to most listener, signal and settings
        // factories below.
        DispatcherFactory dispatcher = Dispatchers.DEFAULT;

        // event bus / pipeline core
        this.eventBus = new EventBus(
                parent.hostInstance,
                parent.contextFactory,
                parent.serviceFactory,
                this.sessionStore,
                signalSource,
                this.bootstrapProvider,
                this.requestProvider);

        // network + io
        NetworkInfoFactory networkInfo = new NetworkInfoFactory(parent.contextFactory);
        // executorProvider is assigned before dispatcherProvider, which takes it together with the
        // networkInfo built just above. networkInfo is reused later by AdRequestFactory.
        this.executorProvider = DoubleChecked.wrap(ExecutorFactories.EXECUTOR);
        this.dispatcherProvider = DoubleChecked.wrap(new DispatchFactory(parent.contextFactory,
                networkInfo, parent.serviceFactory, Timers.TIME_SOURCE,
                this.executorProvider, 1));

        this.signalsProvider = DoubleChecked.wrap(SignalFactories.SIGNALS);
        this.rendererProvider = DoubleChecked.wrap(ExecutorFactories.RENDERER);

        // A two-entry map keyed by SignalType; the builder size matches the two put calls. The map
        // is used only by the SignalCollector inside networkProvider.
        ProviderMapBuilder cbCalculatorBuilder = new ProviderMapBuilder(2);
        cbCalculatorBuilder.put(SignalType.SIGNALS, this.signalsProvider);
        cbCalculatorBuilder.put(SignalType.RENDERER, this.rendererProvider);
        ProviderMap cbCalculator = cbCalculatorBuilder.build();

        // networkProvider combines the shared dispatcher with a SignalCollector over
        // dispatcherProvider and the SignalType map. It is later the first entry of the consent
        // set's second list.
        this.networkProvider = DoubleChecked.wrap(new NetworkFactory(dispatcher,
                new SignalCollector(this.dispatcherProvider, cbCalculator), 2));

        // owned / scheduled components
        // Two loader modules and an empty collection list. The modules enter the set in the order
        // ModuleSource.LOADER_MODULE, then LoaderModules.DEFAULT.
        List loaderModules = PresizedLists.create(2);
        List loaderModuleCollections = PresizedLists.create(0);
        loaderModules.add(ModuleSource.LOADER_MODULE);
        loaderModules.add(LoaderModules.DEFAULT);
        // The individual list is passed first and the collection list second, the same argument
        // order used for the worker and consent sets.
        ProviderSet loaderSet = new ProviderSet(loaderModules, loaderModuleCollections);
        this.loaderProvider = DoubleChecked.wrap(new LoaderFactory(this.requestProvider, loaderSet,
                parent.loaderSource, 2));
        // The worker set holds a single module and an empty collection list.
        List workerModules = PresizedLists.create(1);
        List workerModuleCollections = PresizedLists.create(0);
        workerModules.add(WorkerModules.DEFAULT);
        ProviderSet workerSet = new ProviderSet(workerModules, workerModuleCollections);
        // schedulerProvider wraps the executor and must precede workerProvider, which takes it;
        // workerProvider in turn feeds cacheProvider together with loaderProvider.
        this.schedulerProvider = DoubleChecked.wrap(new SchedulerFactory(this.executorProvider, 4));
        this.workerProvider = DoubleChecked.wrap(new WorkerFactory(workerSet, this.schedulerProvider, 2));
        this.cacheProvider = DoubleChecked.wrap(new CacheFactory(this.loaderProvider, dispatcher, this.workerProvider, 1));
        // storageProvider is shared by the bridge-backed factories: bridgeStorage, bridgeListener,
        // bridgeAdapter, bridgeReport and several settings fields.
        this.storageProvider = DoubleChecked.wrap(new StorageFactory(parent.storageSource, parent.hostInstance, 5));
        // Pairs the bridge with storageProvider; it becomes the second entry of the consent set's
        // collection list.
        BridgeStorageFactory bridgeStorage = new BridgeStorageFactory(bridge, this.storageProvider);
        this.timerProvider = DoubleChecked.wrap(Timers.TIMER);
        AppContextFactory appContext = new AppContextFactory(parent.contextFactory);
        // Media chain: appContext feeds mediaSource, which feeds mediaDevice, then mediaTimer with
        // timerProvider, then mediaProvider. mediaSource is reused by AdLoaderFactory.
        MediaSourceFactory mediaSource = new MediaSourceFactory(appContext, parent.mediaSource);
        MediaDeviceFactory mediaDevice = new MediaDeviceFactory(mediaSource, parent.deviceFactory);
        MediaTimerFactory mediaTimer = new MediaTimerFactory(this.timerProvider, mediaDevice);
        this.mediaProvider = DoubleChecked.wrap(new MediaFactory(mediaTimer, dispatcher, 1));

        List consentProviders = PresizedLists.create(2);
        List consentCollections = PresizedLists.create(2);
        // The adds are interleaved, but each list keeps its own order: consentProviders ends as
        // cacheProvider then mediaProvider, and consentCollections as networkProvider then
        // bridgeStorage.
        consentCollections.add(this.networkProvider);
        consentProviders.add(this.cacheProvider);
        consentCollections.add(bridgeStorage);
        consentProviders.add(this.mediaProvider);
        ProviderSet consentSet = new ProviderSet(consentProviders, consentCollections);
        ConsentSetFactory consentSetFactory = new ConsentSetFactory(consentSet);
        // One of the most widely shared wrappers. The ad request, consent cookie provider, RTB and
        // third-party renderers, app open ad, renderer consent, mediation and root factory all
        // take consentProvider.
        this.consentProvider = DoubleChecked.wrap(new ConsentFactory(parent.consentSource, consentSetFactory));

        // message handlers keyed by command name
        MeasurementNpaFactory measurementNpa = new MeasurementNpaFactory(parent.measurementFactory, 0);
        ClockFactory inspectorServerData = new ClockFactory(parent.inspectorSource, 1);
        // The first of the two command maps handed to MessageHandlerRegistry; the builder size 2
        // matches its two put calls.
        ProviderMapBuilder consentHandlerBuilder = ProviderMap.builder(2);
        consentHandlerBuilder.put("setAppMeasurementNPA", measurementNpa);
        consentHandlerBuilder.put("setInspectorServerData", inspectorServerData);
        ProviderMap consentHandlers = consentHandlerBuilder.build();
        // cookieProvider wraps an EventTracker over context. The setCookie handler, cookie reader,
        // cookie store, renderers and several signal factories all take this wrapper.
        this.cookieProvider = DoubleChecked.wrap(new EventTracker(context, parent.contextFactory, 3));
        CookieFactory setCookie = new CookieFactory(this.cookieProvider, 0);
        RenderInBrowserFactory renderInBrowser = new RenderInBrowserFactory(parent.browserSource, 0);
        this.optOutProvider = DoubleChecked.wrap(new ContentUrlOptOutFactory(parent.deviceFactory, 0));
        ContentVerticalOptOutFactory contentVerticalOptOut = new ContentVerticalOptOutFactory(parent.deviceFactory, 0);
        SchedulerFactory measurementConsentConfig = new SchedulerFactory(parent.contextFactory, 0);
        InspectorGestureFactory inspectorGesture = new InspectorGestureFactory(0, parent.inspectorSource);
        CookieSettings testMode = new CookieSettings(0, parent.inspectorSource);
        this.privacyProvider = SingleChecked.wrap(PrivacyDefaults.CONSENT);
        // topicsClient is shared by the invokeGetTopicsApiWithRecordObservation handler and by
        // TopicsSignalFactory, the last member of the signal set.
        TopicsClientFactory topicsClient = new TopicsClientFactory(parent.contextFactory);
        TopicsFactory topics = new TopicsFactory(topicsClient, 2);
        // The builder size 9 matches the nine put calls below. Handlers are keyed by command
        // string, and two entries are stored fields while the rest are local factories.
        ProviderMapBuilder handlerBuilder = ProviderMap.builder(9);
        handlerBuilder.put("setCookie", setCookie);
        handlerBuilder.put("setRenderInBrowser", renderInBrowser);
        handlerBuilder.put("contentUrlOptedOutSetting", this.optOutProvider);
        handlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerBuilder.put("setAppMeasurementConsentConfig", measurementConsentConfig);
        handlerBuilder.put("setInspectorGesture", inspectorGesture);
        handlerBuilder.put("setTestMode", testMode);
        handlerBuilder.put("setPrivacyPreservingApiConsent", this.privacyProvider);
        handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topics);
        ProviderMap handlers = handlerBuilder.build();
        // Combines the two-entry and nine-entry command maps into the single registry stored as
        // mraidProvider and later passed to RootFactory.
        this.mraidProvider = new MessageHandlerRegistry(consentHandlers, handlers);

        AuctionInputFactory auctionInput = new AuctionInputFactory(
                parent.auctionConfigSource,
                parent.auctionParamsSource,
                parent.auctionStateSource,
                parent.auctionClockSource);
        // requestInfoProvider wraps a CacheStore over context and the clock. The auction factory,
        // recursive renderer, app open ad and root factory take it.
        this.requestInfoProvider = DoubleChecked.wrap(new CacheStore(context, this.clockProvider, 2));
        this.auctionProvider = DoubleChecked.wrap(new AuctionFactory(hostFactory, parent.loaderSource,
                auctionInput, this.requestInfoProvider, parent.auctionListenerSource, 1));
        this.deviceInfoProvider = DoubleChecked.wrap(new DeviceInfoFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.appInfoFactoryOf(parent), 5));
        ModuleListenerFactory moduleListener = new ModuleListenerFactory(moduleSource, this.deviceInfoProvider, 3);
        // ofNullable accepts a null scheduler argument. The same schedulerInstance also backs
        // schedulerSignal in the signal set.
        InstanceProvider schedulerInstance = InstanceProvider.ofNullable(scheduler);
        // scheduledDispatchProvider is reused by the dispatch listener, dispatch completion,
        // dispatch failure, media queue, bid and page action providers.
        this.scheduledDispatchProvider = DoubleChecked.wrap(new ScheduledDispatchFactory(
                this.dispatcherProvider, schedulerInstance, 1));
        this.dispatchListenerProvider = DoubleChecked.wrap(new DispatchListenerFactory(
                this.scheduledDispatchProvider, dispatcher, 3));
        this.requestDispatchProvider = DoubleChecked.wrap(new RequestDispatchFactory(this.requestProvider,
                ApplicationComponent.dispatchSourceOf(parent), 2));
        this.scheduledWorkProvider = DoubleChecked.wrap(new ScheduledWorkFactory(this.schedulerProvider,
                ApplicationComponent.workSourceOf(parent),
                ApplicationComponent.appInfoFactoryOf(parent), 3));
        // requestWorkProvider is a RequestHandler combining requestDispatchProvider and
        // scheduledWorkProvider. Those two are combined again in requestScheduleProvider and
        // reportStore.
        this.requestWorkProvider = DoubleChecked.wrap(new RequestHandler(this.requestDispatchProvider,
                this.scheduledWorkProvider, 1));
        BridgeListenerFactory bridgeListener = new BridgeListenerFactory(bridge, this.storageProvider);
        ConfigListenerFactory configListener = new ConfigListenerFactory(1, config);
        // The same factory class as scheduledWorkProvider, built from the parent's clock source,
        // the session store and clockProvider. Its wrapper feeds sessionClockListener in the
        // pipeline set and clockAdapter in the adapter set.
        this.sessionClockProvider = DoubleChecked.wrap(new ScheduledWorkFactory(
                ApplicationComponent.clockSourceOf(parent), this.sessionStore, this.clockProvider, 2));
        ClockListenerFactory sessionClockListener = new ClockListenerFactory(this.sessionClockProvider, dispatcher, 3);
        CookieReaderFactory cookieReader = new CookieReaderFactory(this.cookieProvider);
        this.cookieStoreProvider = DoubleChecked.wrap(new StorageFactory(this.cookieProvider, cookieReader, 6));
        // Combines consentProvider with cookieProvider; AdRequestFactory receives this wrapper.
        this.consentCookieProvider = DoubleChecked.wrap(new NetworkFactory(this.consentProvider, this.cookieProvider, 4));
        TimerService timerSignal = new TimerService(1, dispatcher);
        // clientTimer is later added with addAll, making it the only collection entry in the
        // signal set.
        CookieListenerFactory clientTimer = new CookieListenerFactory(timerSignal,
                ApplicationComponent.clientSourceOf(parent), 2);
        this.sessionInfoProvider = DoubleChecked.wrap(new SessionInfoFactory(
                ApplicationComponent.sessionSourceOf(parent),
                ApplicationComponent.appInfoFactoryOf(parent), this.sessionStore, 0));
        // sessionInfoProvider feeds sessionStateProvider, which in turn feeds the session state
        // listener, hostSessionState, hostClock and several model fields built at the end.
        this.sessionStateProvider = DoubleChecked.wrap(new SessionStateFactory(
                ApplicationComponent.sessionSourceOf(parent), this.sessionInfoProvider, 0));
        // sessionStateListener is used twice: by SessionSignalFactory and by
        // AdConfigurationFactory.
        SessionStateListenerFactory sessionStateListener = new SessionStateListenerFactory(this.sessionStateProvider);

        // signal sources
        SessionSignalFactory sessionSignal = new SessionSignalFactory(
                ApplicationComponent.contextFactoryOf(parent),
                sessionStateListener,
                ApplicationComponent.signalSourceOf(parent),
                this.sessionStateProvider,
                this.deviceInfoProvider,
                this.sessionStore,
                this.requestProvider,
                ApplicationComponent.stateSourceOf(parent));
        ClientSignalFactory clientSignal = new ClientSignalFactory(
                ApplicationComponent.clientSignalSourceOf(parent),
                this.sessionStore,
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.deviceSourceOf(parent));
        ClockListenerFactory sessionClock = new ClockListenerFactory(
                ApplicationComponent.sessionSourceOf(parent), this.sessionStore, 4);
        // A one-element set holding signalSource; builder sizes 1 and 0 match one add and no
        // addAll. Both signalSourceReport and signalSourceSignals take this set.
        ProviderSetBuilder signalSourceSetBuilder = ProviderSet.builder(1, 0);
        signalSourceSetBuilder.add(signalSource);
        ProviderSet signalSourceSet = signalSourceSetBuilder.build();
        ReportSettings signalSourceReport = new ReportSettings(dispatcher,
                ApplicationComponent.contextFactoryOf(parent), signalSourceSet, 2);
        PreferenceSignalFactory preferenceSignal = new PreferenceSignalFactory(
                ApplicationComponent.preferenceSourceOf(parent),
                ApplicationComponent.preferenceStateSourceOf(parent),
                ApplicationComponent.preferenceSyncSourceOf(parent));
        DeviceInfoFactory cookieDeviceInfo = new DeviceInfoFactory(this.cookieProvider, dispatcher, 3);
        SignalSetFactory signalSourceSignals = new SignalSetFactory(signalSourceSet, 6);
        ContextSignalFactory contextSignal = new ContextSignalFactory(context);
        // The same SignalSetFactory class wraps either a set, as just above, or a single factory,
        // as here.
        SignalSetFactory contextSignals = new SignalSetFactory(contextSignal, 7);
        ScheduledDispatchFactory contextDispatch = new ScheduledDispatchFactory(
                ApplicationComponent.contextFactoryOf(parent), dispatcher, 3);
        CacheFactory cookieCache = new CacheFactory(cookieReader, this.cookieStoreProvider,
                ApplicationComponent.contextFactoryOf(parent), 3);
        RenderInBrowserFactory schedulerSignal = new RenderInBrowserFactory(schedulerInstance, 3);
        LayoutSignalFactory layoutSignal = new LayoutSignalFactory(dispatcher, this.sessionStore,
                ApplicationComponent.serviceFactoryOf(parent),
                ApplicationComponent.appInfoFactoryOf(parent), 2);
        DeviceSignalFactory deviceSignal = new DeviceSignalFactory(dispatcher,
                ApplicationComponent.contextFactoryOf(parent), 3);
        // environmentProvider wraps a CacheFactory over the parent's environment source. Its
        // wrapper feeds environmentSignal in the signal set.
        this.environmentProvider = DoubleChecked.wrap(new CacheFactory(
                ApplicationComponent.environmentSourceOf(parent),
                ApplicationComponent.contextFactoryOf(parent), dispatcher, 2));
        EnvironmentListenerFactory environmentSignal = new EnvironmentListenerFactory(this.environmentProvider, dispatcher, 3);
        AppSignalFactory appSignal = new AppSignalFactory(dispatcher,
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.serviceFactoryOf(parent),
                ApplicationComponent.appFactoryOf(parent), 1);
        MediaFactory contextMedia = new MediaFactory(dispatcher, ApplicationComponent.contextFactoryOf(parent), 3);
        DispatchSignalFactory dispatchSignal = new DispatchSignalFactory(dispatcher, 1);
        SessionInfoFactory dispatchSessionInfo = new SessionInfoFactory(
                ApplicationComponent.dispatchSignalSourceOf(parent), dispatcher,
                ApplicationComponent.contextFactoryOf(parent), 2);
        MeasurementNpaFactory dispatchMeasurement = new MeasurementNpaFactory(dispatcher, 3);
        PreferenceFactory systemPreference = new PreferenceFactory(ApplicationComponent.systemSourceOf(parent), 2);
        DispatchListenerFactory deviceListener = new DispatchListenerFactory(dispatcher,
                ApplicationComponent.deviceSourceOf(parent), 4);
        // preferenceProvider is shared by preferenceCollector in the signal set and by
        // preferenceRenderer for app open ads.
        this.preferenceProvider = DoubleChecked.wrap(new PreferenceFactory(
                ApplicationComponent.preferenceSourceOf(parent), 1));
        PreferenceCollectorFactory preferenceCollector = new PreferenceCollectorFactory(
                ApplicationComponent.clientSourceOf(parent),
                signalSource,
                ApplicationComponent.preferenceKeySourceOf(parent),
                this.cookieProvider,
                this.sessionStore,
                this.preferenceProvider,
                ApplicationComponent.preferenceSourceOf(parent),
                ApplicationComponent.preferenceListSourceOf(parent));
        DispatchListenerFactory contextListener = new DispatchListenerFactory(dispatcher,
                ApplicationComponent.contextFactoryOf(parent), 5);
        // Null-tolerant like schedulerInstance; it backs loaderSignal in the signal set.
        InstanceProvider loaderInstance = InstanceProvider.ofNullable(loader);
        RenderInBrowserFactory loaderSignal = new RenderInBrowserFactory(loaderInstance, 2);
        DeviceInfoFactory executorClock = new DeviceInfoFactory(this.executorProvider, this.clockProvider, 4);
        ClientInfoFactory clientInfo = new ClientInfoFactory(dispatcher,
                ApplicationComponent.clientInfoSourceOf(parent), this.sessionStore, signalSource, 1);
        ClockSignalFactory clockSignal = new ClockSignalFactory(dispatcher,
                ApplicationComponent.clockSourceOf(parent), 3);
        NetworkStateFactory clientNetworkState = new NetworkStateFactory(dispatcher,
                ApplicationComponent.clientSourceOf(parent), signalSource, this.cookieProvider,
                this.sessionStore, ApplicationComponent.hostInstanceOf(parent), 2);
        WorkerFactory sessionWorker = new WorkerFactory(dispatcher, this.sessionStore, 3);
        DisplaySignalFactory displaySignal = new DisplaySignalFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.deviceSourceOf(parent),
                ApplicationComponent.clientSourceOf(parent), dispatcher, 2);
        SettingsStore sessionSettings = new SettingsStore(dispatcher, this.sessionStore,
                ApplicationComponent.settingsSourceOf(parent), 3);
        ClockFactory contextClock = new ClockFactory(ApplicationComponent.contextFactoryOf(parent), 5);
        ServiceSignalFactory serviceSignal = new ServiceSignalFactory(
                ApplicationComponent.contextFactoryOf(parent), dispatcher, this.sessionStore,
                ApplicationComponent.serviceFactoryOf(parent), 1);
        InspectorGestureFactory dispatchGesture = new InspectorGestureFactory(4, dispatcher);
        TopicsSignalFactory topicsSignal = new TopicsSignalFactory(
                ApplicationComponent.deviceFactoryOf(parent),
                ApplicationComponent.contextFactoryOf(parent), dispatcher,
                ApplicationComponent.clientSourceOf(parent), topicsClient, this.sessionStore, 0);
        // Sizes 37 and 1 match the 37 add calls and the one addAll. Two members,
        // clientSignalSourceOf and extraSignalSourceOf, come straight from the parent without a
        // local factory.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(37, 1);
        signalSetBuilder.addAll(clientTimer);
        signalSetBuilder.add(sessionSignal);
        signalSetBuilder.add(clientSignal);
        signalSetBuilder.add(sessionClock);
        signalSetBuilder.add(signalSourceReport);
        signalSetBuilder.add(preferenceSignal);
        signalSetBuilder.add(cookieDeviceInfo);
        signalSetBuilder.add(signalSourceSignals);
        signalSetBuilder.add(contextSignals);
        signalSetBuilder.add(contextDispatch);
        signalSetBuilder.add(cookieCache);
        signalSetBuilder.add(schedulerSignal);
        signalSetBuilder.add(layoutSignal);
        signalSetBuilder.add(deviceSignal);
        signalSetBuilder.add(environmentSignal);
        signalSetBuilder.add(appSignal);
        signalSetBuilder.add(ApplicationComponent.clientSignalSourceOf(parent));
        signalSetBuilder.add(contextMedia);
        signalSetBuilder.add(ApplicationComponent.extraSignalSourceOf(parent));
        signalSetBuilder.add(dispatchSignal);
        signalSetBuilder.add(dispatchSessionInfo);
        signalSetBuilder.add(dispatchMeasurement);
        signalSetBuilder.add(systemPreference);
        signalSetBuilder.add(deviceListener);
        signalSetBuilder.add(preferenceCollector);
        signalSetBuilder.add(contextListener);
        signalSetBuilder.add(loaderSignal);
        signalSetBuilder.add(executorClock);
        signalSetBuilder.add(clientInfo);
        signalSetBuilder.add(clockSignal);
        signalSetBuilder.add(clientNetworkState);
        signalSetBuilder.add(sessionWorker);
        signalSetBuilder.add(displaySignal);
        signalSetBuilder.add(sessionSettings);
        signalSetBuilder.add(contextClock);
        signalSetBuilder.add(serviceSignal);
        signalSetBuilder.add(dispatchGesture);
        signalSetBuilder.add(topicsSignal);
        ProviderSet signals = signalSetBuilder.build();
        // The only consumer of the 37-entry signal set. The resulting collector is passed to
        // AdRequestFactory together with bootstrapProvider.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(
                ApplicationComponent.contextFactoryOf(parent), signals, this.bootstrapProvider,
                ApplicationComponent.collectorSourceOf(parent));
        // Chain: signalStoreProvider feeds signalListenerProvider, which is the sole collection
        // entry of a set. signalListenerSetProvider wraps that set and is passed to
        // AdRequestFactory.
        this.signalStoreProvider = DoubleChecked.wrap(new SignalStoreFactory(
                ApplicationComponent.sessionSourceOf(parent),
                ApplicationComponent.stateSourceOf(parent), this.sessionStore, this.clockProvider, 1));
        this.signalListenerProvider = DoubleChecked.wrap(new SchedulerFactory(this.signalStoreProvider, 1));
        ProviderSetBuilder signalListenerSetBuilder = ProviderSet.builder(0, 1);
        signalListenerSetBuilder.addAll(this.signalListenerProvider);
        ProviderSet signalListenerSet = signalListenerSetBuilder.build();
        this.signalListenerSetProvider = DoubleChecked.wrap(new SignalListenerSetFactory(signalListenerSet, 1));

        // ad loading pipeline
        AdRequestFactory adRequest = new AdRequestFactory(
                this.consentProvider,
                ApplicationComponent.serviceFactoryOf(parent),
                cookieReader,
                networkInfo,
                this.cookieStoreProvider,
                this.consentCookieProvider,
                ApplicationComponent.deviceFactoryOf(parent),
                this.executorProvider,
                signalCollector,
                this.sessionStore,
                this.signalListenerSetProvider);
        // adLoader wraps the ad request with timer and media sources. adLoaderProvider wraps it,
        // and adLoaderListenerProvider and bannerProvider both build on that wrapper.
        AdLoaderFactory adLoader = new AdLoaderFactory(ApplicationComponent.contextFactoryOf(parent),
                adRequest, this.timerProvider, mediaSource, ApplicationComponent.deviceFactoryOf(parent));
        this.adLoaderProvider = DoubleChecked.wrap(new CookieListenerFactory(adLoader,
                ApplicationComponent.deviceFactoryOf(parent), 1));
        this.adLoaderListenerProvider = DoubleChecked.wrap(new EnvironmentListenerFactory(this.adLoaderProvider, dispatcher, 2));
        // Sizes 5 and 2 match the five add and two addAll calls. bridgeListener and configListener
        // are the collection entries.
        ProviderSetBuilder pipelineSetBuilder = ProviderSet.builder(5, 2);
        pipelineSetBuilder.add(moduleListener);
        pipelineSetBuilder.add(this.dispatchListenerProvider);
        pipelineSetBuilder.add(this.requestWorkProvider);
        pipelineSetBuilder.addAll(bridgeListener);
        pipelineSetBuilder.addAll(configListener);
        pipelineSetBuilder.add(sessionClockListener);
        pipelineSetBuilder.add(this.adLoaderListenerProvider);
        ProviderSet pipelineSet = pipelineSetBuilder.build();
        // pipelineRunner wraps PipelineFactory over config and the seven-entry pipeline set;
        // getAdsPipeline returns its value.
        this.pipelineRunner = DoubleChecked.wrap(new PipelineFactory(config, pipelineSet, 2));
        ContextConfigFactory contextConfig = new ContextConfigFactory(context);
        this.defaultOptionsProvider = DoubleChecked.wrap(PresizedLists.DEFAULT_FACTORY);
        // adConfigurationProvider combines the auction, session listener, cookie, context config
        // and default options providers. Both appOpenLoader and appOpenAd take it.
        this.adConfigurationProvider = DoubleChecked.wrap(new AdConfigurationFactory(
                this.auctionProvider,
                ApplicationComponent.serviceFactoryOf(parent),
                sessionStateListener,
                ApplicationComponent.signalSourceOf(parent),
                this.cookieProvider,
                contextConfig,
                this.defaultOptionsProvider,
                ApplicationComponent.sessionSourceOf(parent),
                ApplicationComponent.environmentSourceOf(parent), 1));

        // app open renderers
        InstanceProvider selfInstance = InstanceProvider.of(this.self);
        // selfInstance wraps this component. self is set by its field initializer before the
        // constructor body runs, so it is non-null at this point, although fields assigned later
        // in the constructor are still unset.
        CookieRendererFactory cookieRenderer = new CookieRendererFactory(this.cookieProvider, selfInstance);
        PreferenceRendererFactory preferenceRenderer = new PreferenceRendererFactory(this.preferenceProvider,
                ApplicationComponent.preferenceSourceOf(parent));
        // The RTB renderer combines consent, the parent's renderer source and the cookie and
        // preference renderers built just above.
        ClientInfoFactory rtbRenderer = new ClientInfoFactory(this.consentProvider,
                ApplicationComponent.rendererSourceOf(parent), cookieRenderer, preferenceRenderer, 0);
        this.appOpenInfoProvider = DoubleChecked.wrap(new LayoutSignalFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.clientSourceOf(parent),
                ApplicationComponent.configListenerFactoryOf(parent),
                this.bootstrapProvider, 0));
        MeasurementNpaFactory experimentMeasurement = new MeasurementNpaFactory(
                ApplicationComponent.experimentFactoryOf(parent), 1);
        // firstPartyRenderProvider is wrapped once and passed to FirstPartyRendererFactory, which
        // also receives selfInstance.
        this.firstPartyRenderProvider = DoubleChecked.wrap(new FirstPartyRenderFactory(
                this.cookieProvider,
                ApplicationComponent.environmentSourceOf(parent),
                this.appOpenInfoProvider,
                ApplicationComponent.serviceFactoryOf(parent),
                ApplicationComponent.fontSettingsOf(parent),
                this.dispatcherProvider,
                experimentMeasurement,
                ApplicationComponent.renderStateSourceOf(parent)));
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(
                selfInstance,
                this.cookieProvider,
                ApplicationComponent.renderContextSourceOf(parent),
                this.firstPartyRenderProvider,
                this.sessionStore,
                ApplicationComponent.serviceFactoryOf(parent),
                ApplicationComponent.renderStateSourceOf(parent));
        ContextRendererFactory contextRenderer = new ContextRendererFactory(context);
        ConfigRendererFactory configRenderer = new ConfigRendererFactory(config);
        // recursiveRenderer joins the host instance, context and config renderers with the auction
        // and request info providers.
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(
                ApplicationComponent.hostInstanceOf(parent), contextRenderer, configRenderer,
                this.auctionProvider, this.requestInfoProvider);
        ScheduledWorkFactory thirdPartyWork = new ScheduledWorkFactory(this.cookieProvider, selfInstance, dispatcher, 4);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(this.consentProvider,
                ApplicationComponent.rendererSourceOf(parent),
                ApplicationComponent.thirdPartySourceOf(parent), thirdPartyWork);
        // Four renderers keyed by name; the builder size 4 matches the four putEntry calls.
        ProviderMapBuilder rendererMapBuilder = ProviderMap.builder(4);
        rendererMapBuilder.putEntry("RtbRendererAppOpenInterstitial", rtbRenderer);
        rendererMapBuilder.putEntry("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererMapBuilder.putEntry("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererMapBuilder.putEntry("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap renderers = rendererMapBuilder.build();
        // appOpenRendererProvider wraps the renderer map and is shared by appOpenLoader and
        // appOpenAd.
        this.appOpenRendererProvider = DoubleChecked.wrap(new CookieFactory(renderers, 1));
        AppOpenLoaderFactory appOpenLoader = new AppOpenLoaderFactory(
                ApplicationComponent.clientSourceOf(parent), this.appOpenRendererProvider,
                this.auctionProvider, this.adConfigurationProvider);
        // appOpenAd is not wrapped. It is passed only to RootFactory and carries appOpenLoader
        // plus the pipeline, auction and renderer providers.
        AppOpenAdFactory appOpenAd = new AppOpenAdFactory(
                ApplicationComponent.contextFactoryOf(parent),
                this.consentProvider,
                this.auctionProvider,
                this.pipelineRunner,
                this.adConfigurationProvider,
                ApplicationComponent.appOpenSourceOf(parent),
                this.appOpenRendererProvider,
                ApplicationComponent.clientSourceOf(parent),
                this.requestInfoProvider,
                this.bootstrapProvider,
                appOpenLoader);
        PipelineFactory hostSessionState = new PipelineFactory(hostContext, this.sessionStateProvider, 0);
        this.dispatchCompletionProvider = DoubleChecked.wrap(new RequestDispatchFactory(
                this.scheduledDispatchProvider, dispatcher, 1));
        // A two-entry set, hostSessionState then dispatchCompletionProvider, wrapped as
        // appOpenListenerProvider.
        ProviderSetBuilder appOpenListenerSetBuilder = ProviderSet.builder(2, 0);
        appOpenListenerSetBuilder.add(hostSessionState);
        appOpenListenerSetBuilder.add(this.dispatchCompletionProvider);
        ProviderSet appOpenListenerSet = appOpenListenerSetBuilder.build();
        this.appOpenListenerProvider = DoubleChecked.wrap(new ContentVerticalOptOutFactory(appOpenListenerSet, 1));
        // An InstanceProvider over null, passed to RootFactory as its seventh argument.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);

        // caches and mediation adapters
        ContextCacheFactory contextCache = new ContextCacheFactory(ApplicationComponent.contextFactoryOf(parent));
        // packageCache is shared by cacheEntry and viewInfo; cacheEntry in turn is shared by
        // cacheLoader and cookieCacheLoader.
        PackageCacheFactory packageCache = new PackageCacheFactory(ApplicationComponent.packageFactoryOf(parent));
        CacheEntryFactory cacheEntry = new CacheEntryFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.clockSourceFactoryOf(parent),
                packageCache,
                ApplicationComponent.cacheSourceOf(parent),
                ApplicationComponent.cacheStateSourceOf(parent));
        CacheLoaderFactory cacheLoader = new CacheLoaderFactory(contextCache, cacheEntry,
                ApplicationComponent.cacheStateSourceOf(parent),
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.serviceFactoryOf(parent));
        CookieCacheFactory cookieCacheFactory = new CookieCacheFactory(this.cookieProvider);
        CookieCacheLoaderFactory cookieCacheLoader = new CookieCacheLoaderFactory(cookieCacheFactory, cacheEntry);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(
                ApplicationComponent.contextFactoryOf(parent), this.sessionStore, cookieCacheLoader,
                ApplicationComponent.clientSourceOf(parent), this.timerProvider, this.bootstrapProvider);
        // The adapter map has a single entry, "Network", holding networkAdapter, which is built on
        // the cookie-backed cache loader.
        NamedProviderMapBuilder adapterMapBuilder = NamedProviderMap.builder();
        adapterMapBuilder.put("Network", networkAdapter);
        NamedProviderMap adapterMap = adapterMapBuilder.build();
        ClockSignalFactory hostClock = new ClockSignalFactory(hostContext, this.sessionStateProvider);
        this.dispatchFailureProvider = DoubleChecked.wrap(new EnvironmentListenerFactory(
                this.scheduledDispatchProvider, dispatcher, 1));
        this.networkStateProvider = DoubleChecked.wrap(new NetworkStateFactory(
                ApplicationComponent.contextFactoryOf(parent),
                this.sessionStore,
                ApplicationComponent.serviceFactoryOf(parent),
                ApplicationComponent.deviceFactoryOf(parent),
                ApplicationComponent.preferenceStateSourceOf(parent),
                ApplicationComponent.cacheStateSourceOf(parent), 1));
        this.networkConfigProvider = DoubleChecked.wrap(new PipelineFactory(networkConfig, this.networkStateProvider, 1));
        this.requestScheduleProvider = DoubleChecked.wrap(new BridgeListenerFactory(
                this.requestDispatchProvider, dispatcher, this.scheduledWorkProvider, 2));
        BridgeAdapterFactory bridgeAdapter = new BridgeAdapterFactory(bridge, this.storageProvider, 1);
        InspectorGestureFactory configGesture = new InspectorGestureFactory(6, config);
        ClockAdapterFactory clockAdapter = new ClockAdapterFactory(this.sessionClockProvider, dispatcher, 2);
        AdapterContextFactory adapterContext = new AdapterContextFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.dispatchSignalSourceOf(parent));
        this.adapterListenerProvider = DoubleChecked.wrap(new CookieListenerFactory(adapterContext, dispatcher, 0));
        // Sizes 6 and 2 match the six add and two addAll calls; bridgeAdapter and configGesture
        // are the collection entries.
        ProviderSetBuilder adapterSetBuilder = ProviderSet.builder(6, 2);
        adapterSetBuilder.add(hostClock);
        adapterSetBuilder.add(this.dispatchFailureProvider);
        adapterSetBuilder.add(this.networkConfigProvider);
        adapterSetBuilder.add(this.requestScheduleProvider);
        adapterSetBuilder.addAll(bridgeAdapter);
        adapterSetBuilder.addAll(configGesture);
        adapterSetBuilder.add(clockAdapter);
        adapterSetBuilder.add(this.adapterListenerProvider);
        ProviderSet adapterSet = adapterSetBuilder.build();
        // adapters is shared by adapterRegistry, which pairs it with the named map, and by
        // MediationFactory.
        AdapterSetFactory adapters = new AdapterSetFactory(adapterSet);
        AdapterRegistryFactory adapterRegistry = new AdapterRegistryFactory(adapterMap, adapters);
        RendererContextFactory rendererContext = new RendererContextFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.clientSourceOf(parent));
        RendererInfoFactory rendererInfo = new RendererInfoFactory(rendererContext);
        // rendererConsent is built from rendererInfo over rendererContext, combined with
        // consentProvider, and handed to RootFactory.
        RendererConsentFactory rendererConsent = new RendererConsentFactory(rendererInfo, this.consentProvider);
        ViewContextFactory viewContext = new ViewContextFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.clientSourceOf(parent));
        ViewInfoFactory viewInfo = new ViewInfoFactory(
                ApplicationComponent.contextFactoryOf(parent),
                ApplicationComponent.windowFactoryOf(parent),
                ApplicationComponent.displayFactoryOf(parent),
                packageCache);
        ViewFactory view = new ViewFactory(viewContext, viewInfo);
        MediationFactory mediation = new MediationFactory(adapters, view, this.consentProvider, this.sessionStore,
                ApplicationComponent.serviceFactoryOf(parent),
                ApplicationComponent.cacheStateSourceOf(parent),
                this.bootstrapProvider,
                ApplicationComponent.contextFactoryOf(parent));
        // RootFactory takes thirteen arguments, mixing stored wrappers such as eventBus,
        // consentProvider and mraidProvider with unwrapped local factories such as appOpenAd,
        // cacheLoader, adRequest and mediation.
        this.rootProvider = DoubleChecked.wrap(new RootFactory(
                this.eventBus,
                this.sessionStore,
                this.consentProvider,
                this.mraidProvider,
                appOpenAd,
                this.appOpenListenerProvider,
                emptyInstance,
                cacheLoader,
                adRequest,
                adapterRegistry,
                this.requestInfoProvider,
                rendererConsent,
                mediation));

        // models / media
        this.requestHandler = new RequestHandler(bridge, this.storageProvider);
        // The fields from here on are built after rootProvider. Most reuse bridge with
        // storageProvider, config, or the hostContext with sessionStateProvider pair.
        this.pageLoader = new PageLoader(0);
        // A second CacheStore, built from hostContext and sessionStateProvider, separate from the
        // one behind requestInfoProvider.
        this.cacheStore = new CacheStore(hostContext, this.sessionStateProvider, 0);
        this.settingsStore = new SettingsStore(bridge, this.storageProvider);
        this.timerService = new TimerService(3, config);
        this.shortLinkStore = new ShortLinkStore(context);
        this.eventTrackerStore = new EventTracker(hostContext, this.sessionStateProvider, 1);
        // mediaQueueProvider, bidProvider and pageActionStore each pair scheduledDispatchProvider
        // with the shared dispatcher, through different factory classes.
        this.mediaQueueProvider = DoubleChecked.wrap(new DispatchQueueFactory(this.scheduledDispatchProvider, dispatcher, 5));
        this.pingSettings = new PingSettings(bridge, this.storageProvider);
        this.auctionSettings = new AuctionSettings(2, config);
        this.userSettings = new UserSettings(0, config);
        this.cacheSettings = new CacheSettings(hostContext, this.sessionStateProvider, 0);
        this.bidProvider = DoubleChecked.wrap(new ClockListenerFactory(this.scheduledDispatchProvider, dispatcher, 1));
        this.contentSettings = new ContentSettings(bridge, this.storageProvider, dispatcher, 2);
        this.fontSettings = new FontSettings(1, config);
        this.banSettings = new BanSettings(1, config);
        this.themeSettings = new ThemeSettings(1);
        this.bidSettings = new BidSettings(1, config);
        this.signalStore = DoubleChecked.wrap(new SignalStoreHolderFactory(hostContext, this.sessionStateProvider, 1));
        this.bannerAdStore = DoubleChecked.wrap(new SignalStoreListenerFactory(this.signalStoreProvider, 0));
        this.pageActionStore = DoubleChecked.wrap(new WorkerFactory(this.scheduledDispatchProvider, dispatcher, 1));
        // reportStore reuses the request dispatch and scheduled work pair; reportSettings just
        // below is a ReportSettings built from bridge and storage instead.
        this.reportStore = DoubleChecked.wrap(new ReportSettings(this.requestDispatchProvider, dispatcher,
                this.scheduledWorkProvider, 1));
        this.reportSettings = new ReportSettings(bridge, this.storageProvider);
        this.cookieSettings = new CookieSettings(2, config);
        this.pingSettings2 = new ThemeSettings(0);
        // bannerProvider reuses adLoaderProvider, the same wrapper behind adLoaderListenerProvider
        // in the pipeline set.
        this.bannerProvider = DoubleChecked.wrap(new AdLoaderQueueFactory(this.adLoaderProvider, dispatcher, 4));
        BridgeReportFactory bridgeReport = new BridgeReportFactory(bridge, this.storageProvider);
        ConfigReportFactory configReport = new ConfigReportFactory(0, config);
        // Sizes 0 and 2 match the two addAll calls; the report set holds only collection entries.
        ProviderSetBuilder reportSetBuilder = ProviderSet.builder(0, 2);
        reportSetBuilder.addAll(bridgeReport);
        reportSetBuilder.addAll(configReport);
        ProviderSet reportSet = reportSetBuilder.build();
        this.reportSetProvider = DoubleChecked.wrap(new ReportSetFactory(reportSet, 1));
        this.filterSettings = new FilterSettings(1, config);
        // The only object in this component built with no arguments.
        this.filterState = new FilterState();
        this.languageStore = new LanguageStore(2, config);
        ConfigFilterFactory configFilter = new ConfigFilterFactory(1, config);
        // Sizes 0 and 1 match the single addAll; filterSetProvider wraps this set with the same
        // SignalSetFactory class used for signal sets.
        ProviderSetBuilder filterSetBuilder = ProviderSet.builder(0, 1);
        filterSetBuilder.addAll(configFilter);
        ProviderSet filterSet = filterSetBuilder.build();
        this.filterSetProvider = DoubleChecked.wrap(new SignalSetFactory(filterSet, 2));
        this.localeSettings = new PageLoader(1);
        this.requestInspector = new RequestInspector(1, config);
    }

    @Override
    public final Registry prepareRegistry() {
        // Reads the registry from the context given to the constructor; NullChecks.check runs on
        // it before it is returned.
        Registry registry = this.context.registry;
        NullChecks.check(registry);
        return registry;
    }

    @Override
    public final SessionComponent createSession(AdRequest ad, PreparedCallback onPrepared, SessionParams params) {
        // Each call builds a new SessionComponent, and nothing is cached here. The session
        // receives parent and self together with the request, callback and params.
        return new SessionComponent(this.parent, this.self,
            ad, onPrepared, params);
    }

    @Override
    public final FeedRenderer getFeedRenderer() {
        // The provider is untyped, so its value is cast. A value that is not a FeedRenderer fails
        // with ClassCastException at this cast.
        return (FeedRenderer) this.rootProvider.get();
    }

    @Override
    public final AdsPipeline getAdsPipeline() {
        // Same cast pattern as getFeedRenderer, applied to the wrapper around PipelineFactory.
        return (AdsPipeline) this.pipelineRunner.get();
    }

    @Override
    public final Tracker getTracker() {
        // Read straight from config on each call, with no provider involved.
        return this.config.tracker;
    }

    @Override
    public final Advertiser getAdvertiser() {
        // Casts the value of the wrapped CookieSettings built from parent.advertiserSource, the
        // first provider created in the constructor.
        return (Advertiser) this.bootstrapProvider.get();
    }
}
