package ru.brisarex.dbz.firebase_remote_config

import ru.brisarex.dbz.data.Version

//класс версий приложения
data class AppVersion(
    val minVersion: Version,//мин версия приложения
    val currentVersion: Version//посл версия приложения
)
