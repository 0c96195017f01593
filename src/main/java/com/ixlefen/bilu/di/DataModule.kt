/*
 * Maps seven repository interfaces to their concrete classes in the singleton component, so code
 * that asks for an interface receives the matching implementation. Dagger never calls @Binds
 * methods and reads only their parameter and return types. The binding adds no scope of its own,
 * so whether one instance is shared depends on the implementation class.
 */
package com.ixlefen.bilu.di

import com.ixlefen.bilu.repository.CargoRepository
import com.ixlefen.bilu.repository.CoinRepository
import com.ixlefen.bilu.repository.CommonRepository
import com.ixlefen.bilu.repository.ICargoRepository
import com.ixlefen.bilu.repository.ICoinRepository
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IInviteRepository
import com.ixlefen.bilu.repository.IMissionRepository
import com.ixlefen.bilu.repository.IReviewRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.repository.InviteRepository
import com.ixlefen.bilu.repository.MissionRepository
import com.ixlefen.bilu.repository.ReviewRepository
import com.ixlefen.bilu.repository.UserRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class DataModule {

    @Binds
    internal abstract fun bindsUserRepository(
        userRepository: UserRepository
    ): IUserRepository

    @Binds
    internal abstract fun bindsMissionRepository(
        missionRepository: MissionRepository
    ): IMissionRepository

    @Binds
    internal abstract fun bindsCoinRepository(
        coinRepository: CoinRepository
    ): ICoinRepository

    @Binds
    internal abstract fun bindsInviteRepository(
        inviteRepository: InviteRepository
    ): IInviteRepository

    @Binds
    internal abstract fun bindsCargoRepository(
        cargoRepository: CargoRepository
    ): ICargoRepository

    @Binds
    internal abstract fun bindsCommonRepository(
        commonRepository: CommonRepository
    ): ICommonRepository

    /**
     * The method name plays no part in the binding, which ties ReviewRepository to
     * IReviewRepository.
     */
    @Binds
    internal abstract fun bindsVideoMarkerRepository(
        videoMarkerRepository: ReviewRepository
    ): IReviewRepository
}
