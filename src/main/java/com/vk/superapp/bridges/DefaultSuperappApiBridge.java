/*
 * Gathers one object for each superapp API group, plus several other objects, into public fields
 * of a single bridge instance so callers reach them all through one object. Every field except
 * token is final, created once, either at its declaration or in the constructor in the order
 * written, and is never reassigned. The constructor also creates lazy holders for several
 * factories and drops them, so none of their values are computed there. The static
 * ignoreAccessToken works on the executor of the API manager reached through SuperappApiCore, not
 * on any bridge field.
 */
package com.vk.superapp.bridges;

import com.fasterxml.jackson.databind.util.LinkedNode;
import com.google.android.gms.internal.measurement.zzcg;
import com.google.android.gms.measurement.internal.zzem;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzfa;
import com.vk.superapp.api.contract.DefaultSuperappApi$App;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Account;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Advertisement;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Birthday$Factory;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Database$SelectFactory;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Email;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Friends$MutexFactory;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Group;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Identity;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Messages;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Notification;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Orders;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Settings;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Stat;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Storage;
import com.vk.superapp.api.contract.GeneratedSuperappApi$SuperApp$Factory;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Survey;
import com.vk.superapp.api.contract.GeneratedSuperappApi$Users;
import com.vk.superapp.api.contract.GeneratedSuperappApi$VkRestore;
import com.vk.superapp.api.contract.GeneratedSuperappApi$VkRun$Factory;
import com.vk.superapp.api.contract.GeneratedSuperappApi$VkUtils;
import com.vk.superapp.api.contract.GeneratedSuperappApi$VkWorkout$Factory;
import com.vk.superapp.api.contract.SuperappCommonApi;
import com.vk.superapp.api.core.SuperappApiCore;

import kotlin.LazyKt__LazyJVMKt;

import kotlinx.coroutines.internal.LockFreeLinkedListKt;

public final class DefaultSuperappApiBridge {
    /**
     * The only non-final field; it starts as a new non-null empty string and no code in this class
     * reads or changes it afterwards.
     */
    public String token = new String();
    /**
     * These three are initialized at declaration, which Java runs before the constructor body, so
     * they already exist when the constructor starts assigning the rest.
     */
    public final SuperappCommonApi commonApi = new SuperappCommonApi();
    public final GeneratedSuperappApi$Account accountApi = new GeneratedSuperappApi$Account();
    public final DefaultSuperappApi$App appApi = new DefaultSuperappApi$App();
    /**
     * Declared without initializers, so each of these finals must be assigned exactly once in the
     * constructor; leaving one out is a compile error.
     */
    public final GeneratedSuperappApi$Users usersApi;
    public final GeneratedSuperappApi$Group groupApi;
    public final GeneratedSuperappApi$Notification notificationApi;
    public final zzem measurementEvents;
    public final GeneratedSuperappApi$Stat statApi;
    public final GeneratedSuperappApi$Storage storageApi;
    public final GeneratedSuperappApi$Advertisement adApi;
    public final zzen measurementService;
    public final GeneratedSuperappApi$VkRestore restoreApi;
    public final GeneratedSuperappApi$VkUtils utilsApi;
    public final GeneratedSuperappApi$Settings settingsApi;
    public final GeneratedSuperappApi$Identity identityApi;
    public final GeneratedSuperappApi$Email emailApi;
    public final GeneratedSuperappApi$Messages messagesApi;
    public final GeneratedSuperappApi$Survey surveyApi;
    public final zzfa measurementConfig;
    public final LinkedNode linkedNode;
    public final GeneratedSuperappApi$Orders ordersApi;
    public final zzcg configSettings;
    public final LockFreeLinkedListKt lockFreeList;

    /**
     * Fills every blank final field in declaration order, interleaved with six lazy holder calls;
     * since it takes no parameters, each new bridge gets its own fresh instances rather than
     * shared ones.
     */
    public DefaultSuperappApiBridge() {
        // The lazy holders are created but not kept.
        LazyKt__LazyJVMKt.lazy(GeneratedSuperappApi$SuperApp$Factory.INSTANCE);
        usersApi = new GeneratedSuperappApi$Users();
        LazyKt__LazyJVMKt.lazy(GeneratedSuperappApi$Friends$MutexFactory.INSTANCE);
        groupApi = new GeneratedSuperappApi$Group();
        notificationApi = new GeneratedSuperappApi$Notification();
        measurementEvents = new zzem();
        statApi = new GeneratedSuperappApi$Stat();
        storageApi = new GeneratedSuperappApi$Storage();
        adApi = new GeneratedSuperappApi$Advertisement();
        measurementService = new zzen();
        restoreApi = new GeneratedSuperappApi$VkRestore();
        utilsApi = new GeneratedSuperappApi$VkUtils();
        settingsApi = new GeneratedSuperappApi$Settings();
        LazyKt__LazyJVMKt.lazy(GeneratedSuperappApi$VkRun$Factory.INSTANCE);
        identityApi = new GeneratedSuperappApi$Identity();
        LazyKt__LazyJVMKt.lazy(GeneratedSuperappApi$Database$SelectFactory.INSTANCE);
        emailApi = new GeneratedSuperappApi$Email();
        LazyKt__LazyJVMKt.lazy(GeneratedSuperappApi$Birthday$Factory.INSTANCE);
        messagesApi = new GeneratedSuperappApi$Messages();
        surveyApi = new GeneratedSuperappApi$Survey();
        LazyKt__LazyJVMKt.lazy(GeneratedSuperappApi$VkWorkout$Factory.INSTANCE);
        measurementConfig = new zzfa();
        linkedNode = new LinkedNode();
        ordersApi = new GeneratedSuperappApi$Orders();
        configSettings = new zzcg();
        lockFreeList = new LockFreeLinkedListKt();
    }

    /**
     * Static, so it needs no bridge instance: it overwrites the ignoredAccessToken field on the
     * executor returned by the shared API manager, replacing any earlier value, and stores a null
     * argument as is. It does not touch this bridge's own token field.
     */
    public static void ignoreAccessToken(String ignoredAccessToken) {
        SuperappApiCore.getApiManager().getExecutor().ignoredAccessToken = ignoredAccessToken;
    }
}
