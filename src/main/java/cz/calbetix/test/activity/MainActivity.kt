/*
 * Hosts the Compose UI: it enables edge-to-edge drawing before the superclass call, applies
 * ActivityConfigurer, then on composition gets the TestViewModel through appViewModel and shows
 * MyApp inside AppTheme.
 */
package cz.calbetix.test.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cz.calbetix.test.ui.app.MyApp
import cz.calbetix.test.ui.theme.AppTheme
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.ActivityConfigurer
import app.test.viewmodel.TestViewModel

class MainActivity : ComponentActivity() {

    lateinit var viewModel: TestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        ActivityConfigurer.configure(this)
        setContent {
            // viewModel is set only when composition runs, so reading it earlier throws
            // UninitializedPropertyAccessException.
            viewModel = appViewModel()
            AppTheme {
                MyApp(viewModel)
            }
        }
    }
}
