/*
 * Declares the DI component that supplies the verification-account fragment factory, with a
 * Companion that holds ready-made defaults. The Companion keeps one shared component whose getter
 * returns the shared factory stub. getSTUB_FACTORY builds a factory that returns that shared
 * component.
 */
package com.vk.superapp.verification.account.di;

import com.vk.di.component.ApplicationDiComponent;
import com.vk.superapp.verification.account.VkVerificationAccountFragmentFactory$Companion;
import com.vk.superapp.verification.account.VkVerificationAccountFragmentFactory$Companion$STUB$1;

public interface VerificationAccountComponent extends ApplicationDiComponent {
    /**
     * COMPANION and Companion.instance refer to the same object.
     */
    Companion COMPANION = Companion.instance;

    final class Companion {
        public static final Companion instance = new Companion();
        /**
         * Created once when the class initializes, and every getter call on it returns the same
         * factory object.
         */
        public static final VerificationAccountComponent stub = new VerificationAccountComponent() {
            public final VkVerificationAccountFragmentFactory$Companion$STUB$1 stub = VkVerificationAccountFragmentFactory$Companion.stub;

            @Override // com.vk.superapp.verification.account.di.VerificationAccountComponent
            public final VkVerificationAccountFragmentFactory$Companion$STUB$1 getVkVerificationAccountFragmentFactory() {
                return this.stub;
            }
        };

        public static VerificationAccountComponent$Companion$STUB_FACTORY$1 getSTUB_FACTORY() {
            // Returns a new factory object on each call, but every one of them produces the same
            // shared component.
            return new VerificationAccountComponent$Companion$STUB_FACTORY$1();
        }
    }

    VkVerificationAccountFragmentFactory$Companion$STUB$1 getVkVerificationAccountFragmentFactory();
}
