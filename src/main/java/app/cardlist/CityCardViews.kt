package app.cardlist

import android.view.View
import app.ui.binding.ConnectButtonBinding
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.RoundedRootOnlyBinding

/** The rounded root holds the header content directly. */
val RoundedRootOnlyBinding.content: View
    get() = root

/** The header's views under the names the city card gives them. */
val DetailHeaderBinding.ivSearch get() = topIcon
val DetailHeaderBinding.ivShare get() = bottomIcon
val DetailHeaderBinding.tvAllCities get() = floatingText
val DetailHeaderBinding.tvOpenPage get() = titleText
val DetailHeaderBinding.llServices get() = rowOne
val DetailHeaderBinding.llEvents get() = rowTwo
val DetailHeaderBinding.llAllPages get() = rowFour
val DetailHeaderBinding.vDividerHorizontal get() = secondDivider
val DetailHeaderBinding.vDividerVerticalFirst get() = thirdDivider
val DetailHeaderBinding.vDividerVerticalSecond get() = fourthDivider

/** The connect row's type label, shown under its title. */
val ConnectButtonBinding.tvType get() = subtitleText
