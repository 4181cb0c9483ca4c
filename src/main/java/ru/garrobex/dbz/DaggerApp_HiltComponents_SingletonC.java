/*
 * Builds the dependency graph the app runs on. A Builder that requires the application context
 * module creates the singleton component, which lazily creates the shared services on first
 * request. Chained builders then give each activity-retained scope, each activity and each view
 * model its own component. View models are looked up by class in a map of providers, and each
 * provider builds its view model with new repositories around the shared services. The builders
 * accept the activity, saved state handle and lifecycle the interfaces require but do not keep
 * them, so none of those reach the view models.
 */
package ru.garrobex.dbz;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import ru.brisarex.dbz.core.di.ApplicationModule;
import ru.brisarex.dbz.data.repositories.blacklist.BlackListApiRepository;
import ru.brisarex.dbz.data.repositories.communication.CommunicationApiRepository;
import ru.brisarex.dbz.data.repositories.communication.CommunicationApiRepository_Factory;
import ru.brisarex.dbz.data.repositories.complaint.ComplaintApiRepository;
import ru.brisarex.dbz.data.repositories.order.OrderApiRepository;
import ru.brisarex.dbz.data.repositories.other_api.OtherApiRepository;
import ru.brisarex.dbz.data.repositories.other_api.OtherApiRepository_Factory;
import ru.brisarex.dbz.data.repositories.payment.PaymentRepository_Factory;
import ru.brisarex.dbz.data.repositories.profile.ProfileApiRepository;
import ru.brisarex.dbz.data.storage.Pref_Factory;
import ru.brisarex.dbz.network.MainService;
import ru.brisarex.dbz.network.OtherApi;
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel;
import ru.brisarex.dbz.viewmodels.AuthViewModel;
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel;
import ru.brisarex.dbz.viewmodels.ComplaintViewModel;
import ru.brisarex.dbz.viewmodels.NotificationViewModel;
import ru.brisarex.dbz.viewmodels.PaymentViewModel;
import ru.brisarex.dbz.viewmodels.ProfileViewModel;
import ru.garrobex.dbz.viewmodels.OrderViewModel;

/**
 * The component that Hilt_App builds, written by hand in the form of Hilt's generated code: the
 * singleton component keeps one MainService and OtherApi; each activity gets an activity component,
 * and each Hilt view model is built in a new view model component.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public App_HiltComponents$SingletonC build() {
      // Fails at build time, so a missing context module shows up at once and not later, when
      // something first asks for the context.
      if (applicationContextModule == null) {
        throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class SingletonCImpl extends App_HiltComponents$SingletonC {
    private final Context applicationContext;

    /**
     * Created together with the component; it supplies both shared services.
     */
    private final ApplicationModule applicationModule = new ApplicationModule();

    /**
     * Null until first requested through mainService().
     */
    private MainService mainService;

    private OtherApi otherApi;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * synchronized makes the null check and the assignment one step, so concurrent first calls
     * from several threads still create a single MainService for this component.
     */
    synchronized MainService mainService() {
      if (mainService == null) {
        mainService = applicationModule.provideMainService();
      }
      return mainService;
    }

    /**
     * Same lazy, locked pattern as mainService(), for the single OtherApi.
     */
    synchronized OtherApi otherApi() {
      if (otherApi == null) {
        otherApi = applicationModule.provideOtherApi();
      }
      return otherApi;
    }

    /**
     * Empty body: this component injects no members into the application object.
     */
    @Override
    public void injectApp() {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and every one of them shares this singleton component.
      return new ActivityRetainedCBuilder(this);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonC;

    private ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is accepted to satisfy the interface but not kept.
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  private static final class ActivityRetainedCImpl extends App_HiltComponents$ActivityRetainedC {
    private final SingletonCImpl singletonC;

    /**
     * Obtained once per retained component and returned unchanged by getActivityRetainedLifecycle.
     */
    private final ActivityRetainedLifecycle activityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    private ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonC;

    private ActivityCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // The activity is not stored; activity components depend only on the singleton.
      return this;
    }

    @Override
    public ActivityComponent build() {
      return new ActivityCImpl(singletonC);
    }
  }

  private static final class ActivityCImpl extends App_HiltComponents$ActivityC implements ActivityComponent {
    private final SingletonCImpl singletonC;

    private ActivityCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Empty body: no fields of the main activity are injected.
     */
    @Override
    public void injectMainActivity() {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hilt's view model factory receives the set of view model classes this graph knows, plus a
      // builder for a fresh view model component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // A new map is built on every call, with each class in VIEW_MODELS mapped to true.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (Class<?> viewModelClass : ViewModelCImpl.VIEW_MODELS) {
        keys.put(viewModelClass, true);
      }
      return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call gives a new builder, so each view model is built in its own component.
      return new ViewModelCBuilder(singletonC);
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonC;

    private ViewModelCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle is not stored, so view models built here never receive a SavedStateHandle.
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // The lifecycle is not stored either; the built component never sees it.
      return this;
    }

    @Override
    public ViewModelComponent build() {
      return new ViewModelCImpl(singletonC);
    }
  }

  private static final class ViewModelCImpl extends App_HiltComponents$ViewModelC implements ViewModelComponent {
    /**
     * Kept in line with the keys of getHiltViewModelMap, which names the same eight classes.
     */
    static final Class<?>[] VIEW_MODELS = {
        AreYouWorkerViewModel.class, AuthViewModel.class, BaseOrderViewModel.class, ComplaintViewModel.class,
        NotificationViewModel.class, OrderViewModel.class, PaymentViewModel.class, ProfileViewModel.class
    };

    private final SingletonCImpl singletonC;

    private ViewModelCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * A new repository on every call, wrapping the singleton OtherApi.
     */
    private OtherApiRepository otherApiRepository() {
      return OtherApiRepository_Factory.newInstance(singletonC.otherApi());
    }

    /**
     * A new repository on every call, wrapping the singleton MainService; AuthViewModel,
     * NotificationViewModel and ProfileViewModel each get their own.
     */
    private CommunicationApiRepository communicationApiRepository() {
      return CommunicationApiRepository_Factory.newInstance(singletonC.mainService());
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Rebuilt on each call. A provider runs only when its view model is requested, so each
      // request makes a new view model and new repositories while the services stay shared.
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      map.put(AreYouWorkerViewModel.class, () -> new AreYouWorkerViewModel(otherApiRepository()));
      map.put(AuthViewModel.class, () -> new AuthViewModel(communicationApiRepository()));
      map.put(BaseOrderViewModel.class, () -> new BaseOrderViewModel());
      // Repositories built inline here are not cached either, just like those from the helper
      // methods.
      map.put(ComplaintViewModel.class, () -> new ComplaintViewModel(new ComplaintApiRepository(singletonC.mainService())));
      // The preference store is made from the application context, with a new one for each
      // NotificationViewModel.
      map.put(NotificationViewModel.class, () -> new NotificationViewModel(communicationApiRepository(),
          Pref_Factory.newInstance(singletonC.applicationContext)));
      map.put(OrderViewModel.class, () -> new OrderViewModel(new OrderApiRepository(singletonC.mainService())));
      map.put(PaymentViewModel.class, () -> new PaymentViewModel(PaymentRepository_Factory.newInstance(singletonC.mainService())));
      // ProfileViewModel gets four repositories, all wrapping the shared services.
      map.put(ProfileViewModel.class, () -> new ProfileViewModel(otherApiRepository(),
          new ProfileApiRepository(singletonC.mainService()), new BlackListApiRepository(singletonC.mainService()),
          communicationApiRepository()));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model here is built with assisted arguments.
      return new HashMap<>();
    }
  }
}
