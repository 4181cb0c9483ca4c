/*
 * Describes what a passkey check screen shows, as string resource ids: a start state or one of two
 * error states. Every error shares the failed-auth title and the try-again retry button, and
 * differs only in its subtitle and action label. Each concrete state is a stateless singleton
 * reached through INSTANCE.
 */
package com.vk.auth.passkey;

import androidx.annotation.StringRes;

import info.dombezzabot.client.R;

public abstract class PasskeyCheckContentState {
    public final int titleRes;
    public final int subtitleRes;
    
    public PasskeyCheckContentState(int titleRes, int subtitleRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }
    
    public abstract static class Error extends PasskeyCheckContentState {
        public final int actionRes;
        public final int retryButtonRes;
        
        public Error(@StringRes int subtitle, @StringRes int action) {
            super(R.string.vk_passkey_failed_auth, subtitle);
            this.retryButtonRes = R.string.vk_passkey_try_again;
            this.actionRes = action;
        }
        
        /**
         * Pairs the passkey-plus-OTP failure description with an action labelled
         * vk_passkey_ayth_by_alternative_way.
         */
        public static final class AlternativeAuthAvailable extends Error {
            public static final AlternativeAuthAvailable INSTANCE = new AlternativeAuthAvailable();
            
            public AlternativeAuthAvailable() {
                super(R.string.vk_passkey_failed_passkey_otp_auth_description, R.string.vk_passkey_ayth_by_alternative_way);
            }
        }
        
        /**
         * Pairs the passkey-only failure description with a restore-account action.
         */
        public static final class OnlyPasskeyAuthAvailable extends Error {
            public static final OnlyPasskeyAuthAvailable INSTANCE = new OnlyPasskeyAuthAvailable();
            
            public OnlyPasskeyAuthAvailable() {
                super(R.string.vk_passkey_failed_passkey_only_auth_description, R.string.vk_passkey_restore_account);
            }
        }
    }
    
    /**
     * Initial state, whose title and hint ask the user to sign in by passkey.
     */
    public static final class StartFlow extends PasskeyCheckContentState {
        public static final StartFlow INSTANCE = new StartFlow();
        
        public StartFlow() {
            super(R.string.vk_passkey_auth_by_passkey, R.string.vk_passkey_auth_by_passkey_hint);
        }
    }
}
