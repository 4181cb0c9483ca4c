/*
 * Builds a fixed set of placeholder tasks and wraps them in a MutableStateFlow returned as Any. It
 * creates six categories, six subcategories for each, and four tasks for each subcategory, giving
 * 144 tasks; every id joins its parent's id with an index.
 */
package ru.brisarex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

import ru.brisarex.dbz.data.Category
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.data.Task

object TasksFlowFactory : () -> Any {
    override fun invoke(): Any {
        val stubCategories = mutableListOf<Category>()
        for(i in 0..5) {
            stubCategories.add(Category(i.toString(), "Category $i"))
        }
        val stubSubcategories = mutableListOf<SubCategory>()
        for(stubCategory in stubCategories) {
            // A subcategory id is the category id with the index appended, so category "2" yields
            // "20" through "25".
            stubSubcategories.addAll((0..5).map { SubCategory(id = stubCategory.id + "$it", name = "Sub category $it", null, false) })
        }
        val stubTasks = mutableListOf<Task>()
        for(stubSubcategory in stubSubcategories) {
            // For subcategory "23" the task ids are "230" through "233", and only the task at
            // index 3 gets an empty description.
            stubTasks.addAll((0..3).map { Task(
                id = stubSubcategory.id + "$it",
                subCategoryId = stubSubcategory.id,
                subcategory = stubSubcategory,
                description = if(it < 3) {"Task ${stubSubcategory.id + "$it"}"} else {""},
                price = 1500.toInt()
            )})
        }

        return MutableStateFlow(stubTasks)
    }
}
