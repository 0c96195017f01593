package com.ixlefen.bilu.ui.mutualaid
