/*
 * Base for screens that inflate the layout named by their @LayoutId, apply any @ActionBarOptions
 * to the action bar, and get a view model of the class given as their type argument. Each time a
 * view is made, onViewCreated calls initView, observeData, setListener and loadData in that order,
 * so subclasses find their views before wiring listeners and request data last. Navigation goes to
 * the NavController of the enclosing NavHostFragment.
 */
package com.app.youzhuang.app

import android.os.Bundle
import android.support.core.annotations.LayoutId
import android.support.core.functional.Navigable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.views.dialogs.DeleteDialog
import java.lang.reflect.ParameterizedType

abstract class AppFragment<VM : ViewModel> : Fragment(), Navigable {

    lateinit var viewModel: VM

    /**
     * Each access makes a new AppCache, but the user it reads lives in shared preferences.
     */
    val appCache get() = AppCache(requireContext())

    val deleteDialog get() = DeleteDialog(requireContext())

    /**
     * The annotation must sit on the concrete class, since getAnnotation reads the runtime class;
     * without it the !! throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(javaClass.getAnnotation(LayoutId::class.java)!!.value, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        javaClass.getAnnotation(ActionBarOptions::class.java)?.let { options ->
            requireActivity().actionBar?.run {
                if (options.visible) show() else hide()
                title = if (options.title == 0) null else getString(options.title)
                setDisplayShowHomeEnabled(options.visibleHome)
                setDisplayHomeAsUpEnabled(options.back)
            }
        }
        // Observers are added once, so a view made again gets no result twice.
        val first = !::viewModel.isInitialized
        if (first) {
            // This works only when the concrete class extends AppFragment<SomeViewModel> directly;
            // ViewModelProvider(this) scopes the model to this fragment, so it survives view
            // re-creation.
            @Suppress("UNCHECKED_CAST")
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
            viewModel = ViewModelProvider(this).get(type)
        }
        initView()
        if (first) observeData()
        setListener()
        loadData()
    }

    open fun initView() {}

    open fun observeData() {}

    open fun setListener() {}

    open fun loadData() {}

    override fun navigate(id: Int, args: Bundle?, navOptions: NavOptions?) =
        NavHostFragment.findNavController(this).navigate(id, args, navOptions)
}
