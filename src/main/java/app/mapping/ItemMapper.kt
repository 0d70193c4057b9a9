/*
 * Maps a city channel DTO to a Page by sending each sealed subtype to one of three nested mappers,
 * which convert the translations and copy the id and any categories. Failure comes from two
 * places. The NotImplemented subtype gives Failure.Idle, and a nested mapper whose translations do
 * not map gives a MappingFailure naming the target Page class.
 */
package app.mapping

import app.city.model.CityChannelDTO
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper2
import app.mapping3.toEcList
import app.model4.Page

class ItemMapper(
    private val officialMapper: OfficialMapper,
    private val pageCategoryMapper: PageCategoryMapper,
    private val postCategoryMapper: PostCategoryMapper,
) : Mapper2<CityChannelDTO, Page> {

    /**
     * The when has no else branch and is exhaustive over CityChannelDTO, so adding a subtype there
     * forces a new branch here.
     */
    override fun map(input: CityChannelDTO): Either<Failure, Page> = when (input) {
        is CityChannelDTO.NotImplemented -> Either.Left(Failure.Idle)
        is CityChannelDTO.Official -> officialMapper.map(input)
        is CityChannelDTO.PageCategories -> pageCategoryMapper.map(input)
        is CityChannelDTO.PostCategories -> postCategoryMapper.map(input)
    }

    class PostCategoryMapper(
        private val translationMapper: ShortcutItemMapper,
    ) : Mapper2<CityChannelDTO.PostCategories, Page.PostCategories> {

        override fun map(input: CityChannelDTO.PostCategories): Either<Failure, Page.PostCategories> {
            // Translations are the only field that can fail, and categories pass through
            // unchanged. The page-category and official mappers repeat this pattern, and the
            // official one carries no categories.
            val translation = translationMapper.toEcList(input.translations).getOrNull()
                ?: return Either.Left(Failure.MappingFailure(Page.PostCategories::class))

            return Either.Right(Page.PostCategories(input.id, translation, input.categories))
        }
    }

    class PageCategoryMapper(
        private val translationMapper: ShortcutItemMapper,
    ) : Mapper2<CityChannelDTO.PageCategories, Page.PageCategories> {

        override fun map(input: CityChannelDTO.PageCategories): Either<Failure, Page.PageCategories> {
            val translation = translationMapper.toEcList(input.translations).getOrNull()
                ?: return Either.Left(Failure.MappingFailure(Page.PageCategories::class))

            return Either.Right(Page.PageCategories(input.id, translation, input.categories))
        }
    }

    class OfficialMapper(
        private val translationMapper: ShortcutItemMapper,
    ) : Mapper2<CityChannelDTO.Official, Page.Official> {

        override fun map(input: CityChannelDTO.Official): Either<Failure, Page.Official> {
            val translation = translationMapper.toEcList(input.translations).getOrNull()
                ?: return Either.Left(Failure.MappingFailure(Page.Official::class))

            return Either.Right(Page.Official(input.id, translation))
        }
    }
}
