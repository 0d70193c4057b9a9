/*
 * Bundles a keyboard locale provider and an orientation provider; the class declares no members.
 */
package core.mapping

import app.keyboard.KeyboardLocaleProvider
import app.provider.OrientationProvider

class LocaleOrientationHolder(
        private val keyboardLocaleProvider: KeyboardLocaleProvider,
        private val orientationProvider: OrientationProvider
)
