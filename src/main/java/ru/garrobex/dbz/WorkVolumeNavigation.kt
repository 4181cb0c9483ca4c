/*
 * A Task callback that opens the work-volume screen, passing the whole task inside the route.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import com.google.gson.Gson
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.ui.Screen

class WorkVolumeNavigation(
    private val navController: NavHostController,
) : (Task) -> Unit {
    override fun invoke(task: Task) {
        // Serializes the task to JSON and URL-encodes it as UTF-8, so characters such as slashes
        // cannot break the route path.
        val taskArg = URLEncoder.encode(
            Gson().toJson(task),
            StandardCharsets.UTF_8.toString()
        )
        navController.navigate("${Screen.SetWorkVolume.name}/$taskArg")
    }
}
