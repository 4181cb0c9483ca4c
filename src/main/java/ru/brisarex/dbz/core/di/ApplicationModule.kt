package ru.brisarex.dbz.core.di

class ApplicationModule {
}
