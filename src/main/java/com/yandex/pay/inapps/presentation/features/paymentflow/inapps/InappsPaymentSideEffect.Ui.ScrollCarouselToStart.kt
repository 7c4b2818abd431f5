package com.yandex.pay.inapps.presentation.features.paymentflow.inapps
