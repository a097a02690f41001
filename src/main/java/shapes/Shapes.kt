package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Material's extra small corner. */
val extraSmall = RoundedCornerShape(4.dp)
