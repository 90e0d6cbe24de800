package di

import ru.obterel.android.view.dialog.StopListDialog

/** The stop-list dialog. */
interface StopListComponent {
    fun inject(dialog: StopListDialog)
}
