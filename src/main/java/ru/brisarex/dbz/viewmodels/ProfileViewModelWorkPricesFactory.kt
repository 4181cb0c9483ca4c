/*
 * A file-private factory that builds a new default WorkPricesRequest on each call.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.data.WorkPricesRequest

private object ProfileViewModelWorkPricesFactory : () -> WorkPricesRequest {

    override fun invoke() = WorkPricesRequest()
}
