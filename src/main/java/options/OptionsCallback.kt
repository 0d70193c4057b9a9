package options

import com.evtevan.v2.features.user.ui.screens.OptionsBottomSheetFragment

/** The screen that opened an options sheet, told which of the sheet's two options was picked. */
interface OptionsCallback {

    fun onFirstOptionSelected(sheet: OptionsBottomSheetFragment)

    fun onSecondOptionSelected(sheet: OptionsBottomSheetFragment)
}
