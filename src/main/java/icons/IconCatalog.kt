package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Downloading
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Warning

/** The one holder of the app's named icons. */
object IconCatalog {
    object standard {
        val menu = Icons.Filled.Menu
        val search = Icons.Filled.Search
        val closeControls = Icons.Filled.Close
    }

    object Tabs {
        val question = Icons.Filled.Quiz
        val exam = Icons.Filled.Timer
        val resources = Icons.AutoMirrored.Filled.MenuBook
    }

    object Delete {
        val icon = Icons.Filled.Delete
    }

    object CloseControls {
        val troubleMakersIcon = Icons.Filled.Warning
        val unknownIcon = Icons.AutoMirrored.Filled.HelpOutline
    }

    object ResetControls {
        val starredIcon = Icons.Filled.Star
    }

    fun defaultSet() = Icons.Filled
}

/** Icons of the video download banner by its state. */
object DownloadingIcons {
    fun icon(set: Icons.Filled) = set.Downloading
}

object ErrorIcons {
    fun icon(set: Icons.Filled) = set.ErrorOutline
}

object IdleIcons {
    fun icon(set: Icons.Filled) = set.Download
}
