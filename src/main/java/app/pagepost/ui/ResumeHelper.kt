package app.pagepost.ui

/** The default of BaseFragment4.onResumeAgain: a fragment that is resumed again does nothing more. */
object ResumeHelper {

    fun onResumeAgain(fragment: BaseFragment4) {}
}
