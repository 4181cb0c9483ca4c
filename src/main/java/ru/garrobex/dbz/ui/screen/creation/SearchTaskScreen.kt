/*
 * Builds a task-search screen. A search field's text is sent to OrderViewModel.searchTask after a
 * 600 ms pause, and the returned works are listed below it. SearchTaskScreen owns the query state
 * and reads the view model's searchList, mapping each result to its work and dropping nulls.
 * SearchItemView draws each row and bolds the matched part of the name. While the query is
 * non-empty, a last row offers to add a task with that text through onAdd, and
 * CategoriesSupportWidget separately shows a message with a link that opens the support address.
 */
package ru.garrobex.dbz.ui.screen.creation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.delay
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.AddTaskView
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.SearchView
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.utils.Constants

@Composable
fun CategoriesSupportWidget() {
    // The context is read during composition because the click lambda runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.category_not_find),
            color = MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Clipping comes before clickable so the press ripple follows the rounded corners, and the
        // padding placed after clickable becomes part of the tappable area.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    // Hands Constants.supportLink to whichever app handles an ACTION_VIEW intent
                    // for that URI.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(Constants.supportLink)
                        )
                    )
                }
                .padding(horizontal = 4.dp),
            text = stringResource(R.string.write_to_support),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun SearchItemView(
    name : String,
    searchString: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
    ) {
        // Highlights the matched part of the name in semi-bold
        val desc =
            if(name.contains(searchString))
                // Matching is case-sensitive and only the first occurrence is bolded; for name
                // "Fix tap" and query "tap", the else branch yields "Fix " plus bold "tap" plus
                // "". An empty query passes both checks, and substringAfter with an empty
                // delimiter returns the whole name, so the name shows unchanged with nothing bold.
                if(name.startsWith(searchString))
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            append(searchString)
                        }
                        // Takes the text after the first match; the name fallback only applies
                        // when there is no match, which the contains check has already excluded.
                        append(name.substringAfter(searchString, name))
                    }
                else
                    buildAnnotatedString {
                        append(name.substringBefore(searchString))
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            append(searchString)
                        }
                        append(name.substringAfter(searchString, name))
                    }
            else
                AnnotatedString(name)

        Text(
            text = desc,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The divider is indented 16 dp to line up with the row text padding.
        Separator(startIndent = 16.dp)
    }
}

@ExperimentalComposeUiApi
@Composable
fun SearchTaskScreen(
    onBack: () -> Unit,
    viewModel: OrderViewModel,
    onAdd: (String) -> Unit
){
    // Keeps the whole field value so SearchView can preserve cursor and selection, while only its
    // text drives searching and highlighting.
    val searchString = remember {
        mutableStateOf(TextFieldValue())
    }
    val searchResults = viewModel.searchList.collectAsState()

    // The effect restarts on every text change, cancelling the pending wait, so a search runs only
    // after typing pauses for 600 ms. An emptied field clears the results directly instead of
    // querying with an empty string.
    LaunchedEffect(searchString.value.text){
        delay(600)
        if(searchString.value.text.isNotEmpty())
            viewModel.searchTask(searchString.value.text)
        else
            viewModel.searchList.value = emptyList()
    }

    // A null result list counts as empty, and results that have no work are skipped.
    val searchTasks = searchResults.value?.mapNotNull {
        it.work
    } ?: emptyList()

    ImeAvoidingColumn(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // SearchView edits searchString in place, and its trailing lambda is wired to onBack.
        SearchView(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .height(36.dp),
            searchString = searchString
        ){
            onBack.invoke()
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
        ){
            // Each work name serves as the item key, so names within one result list must be
            // distinct.
            items(
                searchTasks.size,
                { searchTasks[it].name }
            ){
                SearchItemView(
                    name = searchTasks[it].name,
                    searchString = searchString.value.text
                ){

                }
            }
            // The add row appears only for a non-empty query and offers the current text even when
            // matching works are listed.
            if(searchString.value.text.isNotEmpty()){
                item {
                    AddTaskView(searchString.value.text){
                        onAdd.invoke(searchString.value.text)
                    }
                }
            }
        }
    }
}
