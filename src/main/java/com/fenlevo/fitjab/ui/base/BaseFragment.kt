/*
 * Base for screens that state their title, bottom-bar visibility, argument reading and dependency
 * setup, and have the base apply them over the lifecycle: arguments and injection in onCreate,
 * title and bottom bar on every onResume. The other members forward to app extension functions so
 * subclasses can call them as members.
 */
package com.fenlevo.fitjab.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.showToast
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment() {

    /**
     * A null title hides the app bar.
     */
    abstract fun getTitle(): String?

    abstract fun isBottomAppBarVisible(): Boolean

    abstract fun injection()

    abstract fun setArgsFromBundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Arguments are read before injection runs, so injection can rely on them being set.
        setArgsFromBundle()
        injection()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on each resume, so coming back to this screen restores its title and bottom
        // bar; a host that isn't MainActivity keeps its bottom bar as it is.
        setAppBarTitle()
        (activity as? MainActivity)?.setBottomAppBarVisible(isBottomAppBarVisible())
    }

    protected fun setAppBarTitle() {
        val text = getTitle()
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = text
            // The title is assigned even when null before the bar hides; with no support action
            // bar nothing changes.
            if (text == null) hide() else show()
        }
    }

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, handler: (T) -> Unit) {
        liveData.observe(owner, Observer { handler(it) })
    }

    fun showSnackBar(view: View, text: String) = view.showSnackBar(text)

    /**
     * A null text is shown as an empty string.
     */
    fun showToast(context: Context, text: String?) = context.showToast(text.orEmpty())

    fun <T : Any> subscribeOnMain(observable: Observable<T>, onNext: ((T) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null): Disposable =
        observable.subscribeOnMain(onNext, onError)

    fun disposedBy(disposable: Disposable, compositeDisposable: CompositeDisposable) = disposable.disposedBy(compositeDisposable)

    fun navigateSafe(navController: NavController, directions: NavDirections) = navController.navigateSafe(directions)
}
