/*
 * Builds the app's objects on demand from a Context and holds no state of its own. Repositories
 * are obtained by handing a DataInjector to their getInstance. That injector is assembled from the
 * network manager, the database, the API service and the shared-preferences manager. View-model
 * factories are obtained the same way by wrapping the matching repository, so a factory request
 * walks the whole chain from Context to injector to repository to factory. Whether any object is
 * reused across calls is decided by each target's own getInstance, not here.
 */
package com.fenlevo.fitjab.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.fenlevo.fitjab.cache.DownloadManagerInstance
import com.fenlevo.fitjab.cache.HttpProxyCacheServerInstance
import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.local.AppDatabase
import com.fenlevo.fitjab.data.remote.network.FitJabService
import com.fenlevo.fitjab.data.remote.network.Retrofit
import com.fenlevo.fitjab.data.repository.FinishedTrainingsRepository
import com.fenlevo.fitjab.data.repository.LevelRepository
import com.fenlevo.fitjab.data.repository.NewsPostRepository
import com.fenlevo.fitjab.data.repository.PostLikesRepository
import com.fenlevo.fitjab.data.repository.SetRepository
import com.fenlevo.fitjab.data.repository.SlidersRepository
import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.exercise.ExerciseDoingViewModelFactory
import com.fenlevo.fitjab.ui.exerciseList.ExerciseViewModelFactory
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModelFactory
import com.fenlevo.fitjab.ui.levelList.LevelViewModelFactory
import com.fenlevo.fitjab.ui.login.LoginViewModelFactory
import com.fenlevo.fitjab.ui.profile.ProfileViewModelFactory
import com.fenlevo.fitjab.ui.resetPassword.ResetPasswordViewModelFactory
import com.fenlevo.fitjab.ui.setList.SetViewModelFactory
import com.fenlevo.fitjab.ui.signUp.SignUpViewModelFactory
import com.vincan.medialoader.DownloadManager

object InstanceContainer {

    private fun provideNetworkManager(context: Context) = NetworkManager.getInstance(context)

    private fun provideDatabase(context: Context) : AppDatabase = AppDatabase.getInstance(context)

    fun provideApiService() : FitJabService = Retrofit.getService()

    /**
     * A new DataInjector is built on every call, and each of its four collaborators is fetched
     * through its own provider. So every repository request passes a freshly assembled injector to
     * the repository's getInstance.
     */
    private fun provideDataInjector(context: Context) : DataInjector {
        val networkManager = provideNetworkManager(context)
        val db = provideDatabase(context)
        val apiService = provideApiService()
        val pref = provideSharedPreferencesManager(context)
        return DataInjector(networkManager, db, apiService, pref)
    }

    private fun provideSetRepository(context: Context) = SetRepository.getInstance(provideDataInjector(context))

    fun provideSetViewModelFactory(context: Context) = SetViewModelFactory.getInstance(provideSetRepository(context))

    private fun provideLevelRepository(context: Context) = LevelRepository.getInstance(provideDataInjector(context))

    fun provideLevelViewModelFactory(context: Context) = LevelViewModelFactory.getInstance(provideLevelRepository(context))

    fun provideUserRepository(context: Context) = UserRepository.getInstance(provideDataInjector(context))

    private fun provideFinishTrainingRepository(context: Context) = FinishedTrainingsRepository.getInstance(provideDataInjector(context))

    /**
     * Both exercise factories are backed by the level repository rather than by a repository of
     * their own.
     */
    fun provideExerciseViewModelFactory(context: Context) = ExerciseViewModelFactory.getInstance(provideLevelRepository(context))

    fun provideExerciseDoingViewModelFactory(context: Context) = ExerciseDoingViewModelFactory.getInstance(provideLevelRepository(context))

    fun provideSignUpViewModelFactory(context: Context) = SignUpViewModelFactory.getInstance(provideUserRepository(context))

    fun provideLoginViewModelFactory(context: Context) = LoginViewModelFactory.getInstance(provideUserRepository(context))

    fun provideResetPasswordViewModelFactory(context: Context) = ResetPasswordViewModelFactory.getInstance(provideUserRepository(context))

    fun provideFinishTrainingViewModelFactory(context: Context) = FinishedTrainingViewModelFactory.getInstance(provideFinishTrainingRepository(context))

    fun provideProfileViewModelFactory(context: Context) = ProfileViewModelFactory.getInstance(provideUserRepository(context))

    fun provideHttpProxyCacheServer(context: Context): HttpProxyCacheServerInstance {
        return HttpProxyCacheServerInstance.getInstance(context)
    }

    fun provideDownloadManager(context: Context): DownloadManager {
        // A new DownloadManagerInstance wrapper is constructed on each call, and only the
        // DownloadManager it hands back is returned.
        return DownloadManagerInstance(context).getDownloadManager()
    }

    /**
     * This returns the default SharedPreferences, which is different from the
     * SharedPreferencesManager returned by provideSharedPreferencesManager.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun provideLanguageHelper(context: Context) = LanguageHelper(context)

    fun providePopupManager(context: Context) = PopupManager.getInstance(context)

    fun provideSharedPreferencesManager(context: Context) = SharedPreferencesManager.getInstance(context)

    fun provideNewsPostRepository(context: Context) = NewsPostRepository.getInstance(provideDataInjector(context))

    /**
     * setup(userId) runs on every request before the repository is returned, so the caller always
     * receives it configured for the userId it passed.
     */
    fun providePostLikesRepository(context: Context, userId: Int): PostLikesRepository  {
        val repository = PostLikesRepository.getInstance(provideDataInjector(context))
        repository.setup(userId)
        return repository
    }

    fun provideSlidersRepository(context: Context) = SlidersRepository.getInstance(provideDataInjector(context))

}
