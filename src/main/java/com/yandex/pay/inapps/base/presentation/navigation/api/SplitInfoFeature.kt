/*
 * Marker feature graph for split info that declares nothing beyond FeaturesGraph.
 */
package com.yandex.pay.inapps.base.presentation.navigation.api

import com.yandex.pay.inapps.core.navigation.FeaturesGraph

public interface SplitInfoFeature : FeaturesGraph
