package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's Compose theme: a blue primary on white, with a grey outline for tab borders. */
@Composable
fun Theme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Color(0xFF1E5BD8), onPrimary = Color.White, outline = Color(0xFFBDBDBD)),
        content = content,
    )
}
