/*
 * Subclasses supply the binding and, if they wish, their view setup.
 */
package mb

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** An activity that shows its binding's views. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
        private set

    abstract fun createBinding(inflater: LayoutInflater): VB

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before setContentView and setupViews, so setupViews can use it;
        // reading it any earlier throws UninitializedPropertyAccessException.
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }
}
