/*
 * Marker interface for the authorization feature graph that adds no members to FeaturesGraph.
 */
package com.yandex.pay.inapps.presentation.navigation.api

import com.yandex.pay.inapps.core.navigation.FeaturesGraph

internal interface AuthorizationFeature : FeaturesGraph
