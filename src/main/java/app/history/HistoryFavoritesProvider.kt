package app.history

import providers.FavoritesDataProvider
import providers.HistoryDataProvider

/**
 * A [DataSource] backed by history and favorites data providers.
 */
public class HistoryFavoritesProvider(
private val historyDataProvider: HistoryDataProvider,
private val favoritesDataProvider: FavoritesDataProvider
) : ProviderHolder, DataSource
