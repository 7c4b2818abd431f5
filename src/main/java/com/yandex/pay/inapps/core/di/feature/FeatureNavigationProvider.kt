package com.yandex.pay.inapps.core.di.feature

import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Interface for providing a feature navigation graph.
 */
interface FeatureNavigationProvider {
    
    /**
     * Provides the navigation graph for this feature.
     * 
     * @param hostNavController the host NavController
     * @return NavGraph of this feature
     */
    fun provideFeatureNavGraph(hostNavController: NavController): NavGraph
}
