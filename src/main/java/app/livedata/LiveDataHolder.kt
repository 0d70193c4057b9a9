/*
 * Holds the latest Resource and notifies java.util.Observable observers on each replacement;
 * reading liveDataWrapper before the first update throws.
 */
package app.livedata

import app.ui2.Resource
import java.util.Observable

class LiveDataHolder : Observable(){

    lateinit var liveDataWrapper: Resource<*>

    fun updateLiveDataWrapper(liveDataWrapper: Resource<*>){
        this.liveDataWrapper = liveDataWrapper
        setChanged()
        notifyObservers()
    }

}
