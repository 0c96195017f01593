package com.ixlefen.bilu.composeui.main
