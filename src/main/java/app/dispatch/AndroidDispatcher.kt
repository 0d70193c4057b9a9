/*
 * Declares the sealed dispatcher base type, which combines BaseDispatcher with DelayScheduler.
 */
package app.dispatch

import app.coroutines.BaseDispatcher
import app.coroutines.DelayScheduler

sealed class AndroidDispatcher : BaseDispatcher(), DelayScheduler
