/*
 * Holds fixed composable lambdas for the categories screen. Two of them are lazy-list items that
 * place the support widget between two 24 dp spacers. The third draws a category shimmer with a
 * brush the caller passes in.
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

internal object `ComposableSingletons$CategoriesScreenKt` {

    @JvmField
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
        CategoriesSupportWidget()
        Spacer(Modifier.height(24.dp))
    }

    /**
     * This lambda has no brush of its own. It forwards whatever brush it receives straight to
     * CategoryShimmer.
     */
    @JvmField
    val lambda_2: @Composable (Brush) -> Unit = { brush: Brush ->
        CategoryShimmer(brush)
    }

    /**
     * Same content as lambda_1, but held as a separate instance.
     */
    @JvmField
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
        CategoriesSupportWidget()
        Spacer(Modifier.height(24.dp))
    }
}
