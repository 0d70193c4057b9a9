/*
 * Copies each DataPointDTO's date and value into a DataPoint and always returns Right. mapList
 * runs the same mapping over a whole list by passing this mapper to SingleResultListMapper.
 */
package app.mapping4

import app.either.Either
import app.either.right
import app.failure.Failure
import app.insights.DataPoint
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import statistics.model.DataPointDTO

class ItemDataMapper : Mapper2<DataPointDTO, DataPoint> {

    override fun map(item: DataPointDTO): Either<Failure, DataPoint> =
        mapItem(item as DataPointDTO)


    override fun mapItem(item: DataPointDTO): Either<Failure, DataPoint> {
        val dataPoint = DataPoint(
            date = item.date,
            value = item.value
        )
        return dataPoint.right()
    }

    fun mapList(list: List<DataPointDTO>) = SingleResultListMapper.mapItems(this, list)
}
