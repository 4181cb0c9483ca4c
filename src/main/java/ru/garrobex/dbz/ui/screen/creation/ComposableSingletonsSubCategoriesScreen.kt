/*
 * Holds fixed composables for the subcategories screen: a 16 dp spacer item, an item placing the
 * support widget between two 24 dp spacers, and a shimmer drawn with a brush the caller supplies.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import ru.brisarex.dbz.ui.widgets.CategoryShimmer

internal object `ComposableSingletons$SubCategoriesScreenKt` {

    /**
     * Adds only vertical space and draws nothing visible.
     */
    @JvmField
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    @JvmField
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
        CategoriesSupportWidget()
        Spacer(Modifier.height(24.dp))
    }

    /**
     * The caller supplies the brush, and this lambda forwards it unchanged to CategoryShimmer.
     */
    @JvmField
    val lambda_3: @Composable (Brush) -> Unit = { brush: Brush ->
        CategoryShimmer(brush)
    }
}
