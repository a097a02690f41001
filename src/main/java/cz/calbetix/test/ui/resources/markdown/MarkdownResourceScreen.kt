/*
 * Shows a bundled Markdown asset as an HTML page inside a full-screen WebView. The composable
 * looks up the resource by its code and reads the Markdown text from assets. It then hands that
 * text to a WebView extension, which converts it to HTML with the CommonMark flavour, adds a head
 * that links a bundled stylesheet, and tags the body as dark when the app is in dark mode. The
 * created WebView is kept in Compose state, so the top bar's back action can step back through the
 * WebView history before calling onBackClick. Clicked links stay inside the WebView, and downloads
 * go to the activity as a view intent.
 */
package cz.calbetix.test.ui.resources.markdown

import org.intellij.markdown.parser.MarkdownParser

import org.intellij.markdown.html.HtmlGenerator

import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.app.ResourceRepository

@Composable
fun MarkdownResourceScreen(resourceCode: String, onBackClick: () -> Unit) {
    // Stays null until the AndroidView factory has run, and the back handler treats null as having
    // no history.
    var webView by remember { mutableStateOf<WebView?>(null) }
    val activity = LocalActivity.current
    val darkTheme = appViewModel().darkMode
    val resource = ResourceRepository.findResource(resourceCode)
    // The path is relative to the markdown asset folder, which is also the page's base URL, so
    // relative links and images in the Markdown resolve next to the file.
    val markdown = readAssetText(LocalContext.current.assets, "markdown/${resource.assetPath}")
    Scaffold(
        topBar = {
            MyTopAppBar(resource.title, containerColor = MaterialTheme.colorScheme.surface) {
                // Walk back through the WebView history before leaving the screen
                if (webView?.canGoBack() == true) {
                    webView!!.goBack()
                } else {
                    onBackClick()
                }
            }
        },
        bottomBar = {},
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.TopStart) {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // The factory runs only when the WebView is created, so a later change of
                        // darkTheme does not reload the page.
                        loadMarkdownHtml(markdown, darkTheme, activity)
                        webView = this
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

private fun WebView.loadMarkdownHtml(markdown: String, darkTheme: Boolean, activity: Activity?) {
    val flavour = CommonMarkFlavourDescriptor()
    val tree = MarkdownParser(flavour).buildMarkdownTreeFromString(markdown)
    val body = HtmlGenerator(markdown, tree, flavour).generateHtml()
    // The generated body is appended after this head, and the dark-theme replace below only takes
    // effect if the generator emits a plain body tag.
    val html = "\n<!DOCTYPE html>\n<html>\n<head>\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n    <meta charset=\"utf-8\">\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/markdown.css\">\n</head>\n" + body
    // String.replace swaps every exact occurrence of the body tag, so an identical tag written
    // inside the Markdown would also get the dark class.
    loadDataWithBaseURL(
        "file:///android_asset/markdown/",
        if (darkTheme) html.replace("<body>", "<body class='dark'>") else html,
        "text/html",
        "UTF-8",
        null,
    )
    settings.apply {
        standardFontFamily = "Roboto-Black"
        javaScriptEnabled = true
        builtInZoomControls = true
        displayZoomControls = false
    }
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Loading the URL here and returning true keeps every clicked link in this WebView,
            // including external ones, so the back button can undo it.
            view.loadUrl(request.url.toString())
            return true
        }
    }
    setDownloadListener(
        DownloadListener { url, _, _, _, _ ->
            activity?.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        }
    )
}

private fun readAssetText(assets: AssetManager, path: String): String {
    // The use call closes the stream even if reading throws, and Kotlin's bufferedReader decodes
    // the file as UTF-8 by default.
    return assets.open(path).use { stream -> stream.bufferedReader().readText() }
}

/**
 * The empty code goes straight to ResourceRepository.findResource, so what the preview shows
 * depends on that lookup.
 */
@Preview(showBackground = true)
@Composable
fun MarkdownResourceScreenPreview() = AppThemePreview(
    content = { MarkdownResourceScreen(resourceCode = "", onBackClick = {}) },
)
